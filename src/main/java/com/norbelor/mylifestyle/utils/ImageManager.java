package com.norbelor.mylifestyle.utils;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/*
 * Class for uploading and retrieving the images from the CDN storage
 * */

public class ImageManager {

    // a setting read at start (MYApplication) can point it at another storage, e.g. a local emulator
    public static String storageConnectionString =
            "DefaultEndpointsProtocol=https;" +
                    "AccountName=examplecocdn;" +
                    "AccountKey=<ACCOUNT_KEY>;" +
                    "EndpointSuffix=core.windows.net;";

    private static CloudBlobContainer getContainer() throws Exception {
        // Retrieve storage account from connection-string.
        CloudStorageAccount storageAccount =
                CloudStorageAccount.parse(storageConnectionString);

        // Create the blob client.
        CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

        // Get a reference to a container.
        // The container name must be lower case
        CloudBlobContainer container = blobClient.getContainerReference("cdndata");

        return container;
    }

    public static String UploadImage(InputStream sourceStream, int streamLength, String fileName) throws Exception {

        CloudBlobContainer container = getContainer();
        // Create the container if it does not exist.
        container.createIfNotExists();

        // Create a permissions object.
        BlobContainerPermissions containerPermissions = new BlobContainerPermissions();

        // No public access: the uploaded documents are read with the account's key only.
        containerPermissions.setPublicAccess(BlobContainerPublicAccessType.OFF);

        // Set the permissions on the container.
        container.uploadPermissions(containerPermissions);

        fileName = fileName + "_" + getFormatedDate("MM_dd_yyyy_hh_mm_ss") + ".png";
        // Create or overwrite the blob with the contents of the given stream.
        CloudBlockBlob blob = container.getBlockBlobReference("ExampleCoUploaddocs/" + fileName);
        blob.getProperties();

        blob.upload(sourceStream, streamLength);

        return fileName;
    }

    public static String[] ListImages() throws Exception {
        CloudBlobContainer container = getContainer();

        // Collect the name of each blob within the container
        // A flat listing, so the blobs under the upload folder come as blobs, not as their folder
        Iterable<ListBlobItem> blobs = container.listBlobs("", true);

        List<String> blobList = new LinkedList<String>();

        for (ListBlobItem blobItem : blobs) {
            blobList.add(((CloudBlockBlob) blobItem).getName());
        }

        return blobList.toArray(new String[blobList.size()]);
    }


    public static void GetImage(String fileName, OutputStream outputStream, long length) throws Exception {
        CloudBlobContainer container = getContainer();
        CloudBlockBlob blob = container.getBlockBlobReference(fileName);
        if (blob.exists()) {
            blob.downloadAttributes();
            blob.getProperties().getLength();

            blob.download(outputStream);
        }
    }

    private static String getFormatedDate(String formatTo) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatTo);
        Date date = new Date();
        return formatter.format(date);
    }
}
