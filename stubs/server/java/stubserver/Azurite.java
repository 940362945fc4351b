/*
 * Azurite, the emulator that stands in for Azure blob storage (utils/ImageManager), with its well-known
 * development account. The one .ci/run starts on port 10000 is used when it answers; otherwise one is
 * installed from stubs/azurite (npm) when missing and started on a free port in a temp folder.
 */
package stubserver;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public final class Azurite {

    static final int PORT = 10000;
    static final String ACCOUNT = "devstoreaccount1";
    static final String KEY = "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==";
    private static String endpoint;

    private Azurite() {
    }

    /** The connection string of a running emulator, started first when none answers. */
    public static synchronized String connectionString() throws IOException, InterruptedException {
        if (endpoint == null) {
            endpoint = "http://127.0.0.1:" + (answers(PORT) ? PORT : start()) + "/" + ACCOUNT;
        }
        return "DefaultEndpointsProtocol=http;AccountName=" + ACCOUNT + ";AccountKey=" + KEY + ";BlobEndpoint=" + endpoint + ";";
    }

    private static int start() throws IOException, InterruptedException {
        File home = new File("stubs/azurite").getAbsoluteFile();
        File bin = new File(home, "node_modules/.bin/azurite-blob");
        if (!bin.exists() && new ProcessBuilder("npm", "install", "--no-audit", "--no-fund").directory(home)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() != 0) {
            throw new IOException("npm install of azurite failed");
        }
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File dir = Files.createTempDirectory("azurite").toFile();
        Process azurite = new ProcessBuilder(bin.getPath(), "--blobHost", "127.0.0.1", "--blobPort", String.valueOf(port),
                "--location", dir.getPath(), "--silent", "--skipApiVersionCheck", "--loose")
                .redirectErrorStream(true).redirectOutput(new File(dir, "azurite.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            azurite.destroy();
            try (Stream<Path> files = Files.walk(dir.toPath())) {
                azurite.waitFor();
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            } catch (IOException | InterruptedException e) {
                dir.deleteOnExit();
            }
        }));
        for (int i = 0; i < 300 && !answers(port); i++) {
            Thread.sleep(100);
        }
        return port;
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The bytes of a blob ("container/name") at the storage the connection string names, read with its key, or null. */
    static byte[] blob(String connectionString, String path) throws IOException {
        String[] parts = path.split("/", 2);
        try {
            CloudBlockBlob blob = CloudStorageAccount.parse(connectionString).createCloudBlobClient()
                    .getContainerReference(parts[0]).getBlockBlobReference(parts[1]);
            if (!blob.exists()) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            blob.download(out);
            return out.toByteArray();
        } catch (URISyntaxException | InvalidKeyException | StorageException e) {
            throw new IOException(e);
        }
    }

    /** The bytes of a blob of the emulator, or null. */
    public static byte[] blob(String path) throws IOException, InterruptedException {
        return blob(connectionString(), path);
    }
}
