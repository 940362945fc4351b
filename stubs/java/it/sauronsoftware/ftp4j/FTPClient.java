/*
 * Stand-in for ftp4j, which no served registry offers, handing on to Apache Commons Net: the FTP client the chat calls.
 */
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The part of ftp4j's FTPClient the app calls, handed on to Apache Commons Net (passive mode). Files go to
 * and come from the login's working folder under their own name.
 */
public class FTPClient {
	public static final int TYPE_AUTO = 0;
	public static final int TYPE_TEXTUAL = 1;
	public static final int TYPE_BINARY = 2;

	private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();
	private int type = TYPE_AUTO;

	public String[] connect(String host) throws IOException {
		return connect(host, 21);
	}

	public String[] connect(String host, int port) throws IOException {
		client.connect(host, port);
		// The whole reply comes back as a single element, whereas ftp4j returns the welcome
		// message split into its lines.
		return new String[] { client.getReplyString() };
	}

	public void login(String user, String password) throws IOException {
		if (!client.login(user, password)) {
			throw new IOException("FTP login refused: " + client.getReplyString());
		}
		client.enterLocalPassiveMode();
	}

	public boolean isConnected() {
		return client.isConnected();
	}

	public void setType(int type) {
		this.type = type;
	}

	public void upload(File file, FTPDataTransferListener listener) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			transfer(true, file.getName(), in, null, listener);
		} finally {
			in.close();
		}
	}

	public void download(String remoteFileName, File localFile) throws IOException {
		download(remoteFileName, localFile, null);
	}

	public void download(String remoteFileName, File localFile, FTPDataTransferListener listener) throws IOException {
		OutputStream out = new FileOutputStream(localFile);
		try {
			transfer(false, remoteFileName, null, out, listener);
		} finally {
			out.close();
		}
	}

	private void transfer(boolean up, String name, InputStream in, OutputStream out, FTPDataTransferListener listener)
			throws IOException {
		if (!client.isConnected()) {
			throw new IllegalStateException("Client not connected");
		}
		// TYPE_AUTO is sent as binary here, unlike ftp4j, where it picks textual or binary from
		// the file's extension.
		client.setFileType(type == TYPE_TEXTUAL ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
		if (listener != null) {
			listener.started();
		}
		boolean done;
		try {
			done = up ? client.storeFile(name, in) : client.retrieveFile(name, out);
		} catch (IOException e) {
			if (listener != null) {
				listener.failed();
			}
			throw e;
		}
		if (!done) {
			if (listener != null) {
				listener.failed();
			}
			throw new IOException("FTP transfer failed: " + client.getReplyString());
		}
		if (listener != null) {
			listener.completed();
		}
	}

	public void disconnect(boolean sendQuitCommand) throws IOException {
		if (sendQuitCommand && client.isConnected()) {
			client.logout();
		}
		client.disconnect();
	}
}
