// Stand-in for Play Core in-app updates: the state of an update download and install.
package updater;

/** Status 2 downloading, 5 failed, 6 canceled, 11 downloaded. */
public final class InstallProgress {
    private final int status;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    public InstallProgress(int status, long bytesDownloaded, long totalBytesToDownload) {
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public int getStatus() {
        return this.status;
    }

    public long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    public long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + this.status + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + "}";
    }
}
