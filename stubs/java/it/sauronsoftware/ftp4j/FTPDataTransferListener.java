/*
 * Stand-in for ftp4j, which no served registry offers, handing on to Apache Commons Net: its transfer listener.
 */
package it.sauronsoftware.ftp4j;

/** ftp4j's transfer listener, as FTPClient's replacement calls it. */
public interface FTPDataTransferListener {
	void started();

	void transferred(int length);

	void completed();

	void aborted();

	void failed();
}
