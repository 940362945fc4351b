package com.norbelor.mylifestyle.chat.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norbelor.mylifestyle.utils.Constants;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.File;
import java.net.URI;

/**
 * Upload and download files over FTP
 * 
 */

public class FtpUploadDownLoad {

	Context context;
	Handler handler;
	String typeOfMsg, filePath;

	public FtpUploadDownLoad(Context context) {
		this.context = context;
	}

	/**
	 * Stores handler, path and type in fields so every result message carries them back to the
	 * caller.
	 */
	public void uploadFile(Handler handler, String path, String type) {
		this.handler = handler;
		this.filePath = path;
		this.typeOfMsg = type;
		
		FTPClient client = new FTPClient();
		try {
			connect(client);
			client.setType(FTPClient.TYPE_BINARY);
			client.upload(new File(path), new MyTransferListener());
			client.disconnect(true);
		} catch (Exception ex) {
			// Any exception reports failure before disconnecting; if the disconnect also throws,
			// failure is reported a second time.
			callHandler(Constants.FILE_TRANS_FAILED);
			try {
				client.disconnect(true);
			} catch (Exception e) {
				callHandler(Constants.FILE_TRANS_FAILED);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only completed and failed post to the handler; start, progress and abort events are ignored.
	 */
	private class MyTransferListener implements FTPDataTransferListener {

		public MyTransferListener() {
		}

		public void started() {
		}

		public void transferred(int length) {
		}

		public void completed() {
			callHandler(Constants.FILE_TRANS_COMPLETE);
		}

		public void aborted() {
		}

		public void failed() {
			callHandler(Constants.FILE_TRANS_FAILED);
		}
	}

	// Download FTP File
	public void downloadFile(String ftpfilename, String local_file_name) {
		// Exceptions are caught here without any result message, unlike uploadFile.
		File downloadedFile = new File(local_file_name);
		FTPClient client = new FTPClient();
		try {
			connect(client);
			client.setType(FTPClient.TYPE_BINARY);
			client.download(ftpfilename, downloadedFile);
			client.disconnect(true);
		} catch (Exception ex) {
			try {
				client.disconnect(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Connects and logs in to the FTP server that Constants.ftpServer names (ftp://user:password@host:port).
	private void connect(FTPClient client) throws Exception {
		URI server = new URI(Constants.ftpServer);
		String[] login = server.getUserInfo().split(":", 2);
		client.connect(server.getHost(), server.getPort() < 0 ? 21 : server.getPort());
		client.login(login[0], login[1]);
	}

	/**
	 * Bundles the result with the path and type from the latest uploadFile call.
	 */
	private void callHandler(String result) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("filetransferresult", result);
		data.putString("filepath", filePath);
		data.putString("typeofmsg", typeOfMsg);
		msg.setData(data);
		handler.sendMessage(msg);
	}

}
