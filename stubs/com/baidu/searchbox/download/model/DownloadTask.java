/* Stand-in for the download SDK's task model (com.baidu.searchbox.download.model), which no registry serves. */
package com.baidu.searchbox.download.model;

/** A download the SDK runs; the app only hands it on when it formats a download error. */
public class DownloadTask {
}
