/*
 * Shows a download's state as one of three view combinations: a file icon, a circular progress
 * ring, or the ring with a paused badge. bind reads a FileEntry's type field as a DownloadManager
 * status, applies the matching visibilities, then either fills the ring or loads the icon with
 * Glide. The view starts in the successful state, which shows only the icon.
 */
package com.aldaren.ui.view;

import android.app.DownloadManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.CircularProgressBar;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import tabs.FileEntry;

public class DownloadFileIndicator extends FrameLayout {
    public ImageView iconView;
    public CircularProgressBar progressView;
    public ImageView pausedIconView;

    /**
     * Last status applied by setStatus; bind reads it right after calling setStatus.
     */
    public int status;

    public DownloadFileIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View rootView = inflater.inflate(R.layout.view_browser_download_file_indicator, this);

            iconView = rootView.findViewById(R.id.iv_icon);
            progressView = rootView.findViewById(R.id.pb_downloading);
            pausedIconView = rootView.findViewById(R.id.iv_paused);

            setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
    }

    private void setStatus(int status) {
        this.status = status;

        if (status == DownloadManager.STATUS_RUNNING) {
            iconView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
            pausedIconView.setVisibility(GONE);
        } else if (status == DownloadManager.STATUS_PAUSED) {
            iconView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
            pausedIconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(VISIBLE);
            progressView.setVisibility(GONE);
            pausedIconView.setVisibility(GONE);
        }
    }

    public final void bind(final FileEntry file) {
        setStatus(file.type);

        if (file.type == DownloadManager.STATUS_RUNNING || file.type == DownloadManager.STATUS_PAUSED) {
            // setStatus has just made the ring visible for both of these statuses, so this check
            // passes whenever the layout was inflated.
            if (progressView.getVisibility() == VISIBLE) {
                if (file.modifiedAt > 0) {
                    progressView.setIndeterminate(false);
                    progressView.setMax(100);
                    // Percent is addedAt divided by modifiedAt, times 100, truncated; for example
                    // 30 and 120 give 25. The modifiedAt > 0 check keeps the divisor non-zero.
                    progressView.setProgress((int) (((float) file.addedAt / (float) file.modifiedAt) * 100));
                } else {
                    // Without a positive total, a running download shows an indeterminate ring and
                    // a paused one shows a determinate ring at 0.
                    if (status == DownloadManager.STATUS_RUNNING) {
                        progressView.setIndeterminate(true);
                    } else {
                        progressView.setIndeterminate(false);
                        progressView.setProgress(0);
                    }
                }
            }
        } else if (file.type == DownloadManager.STATUS_SUCCESSFUL && file.hidden) {
            // For a successful entry with hidden set, Glide loads file.file into the icon and
            // shows the generic file drawable while loading.
            Glide.with(getContext())
                    .load(file.file)
                    .placeholder(R.drawable.ic_vector_browser_file)
                    .into(iconView);
        } else {
            // All other cases, including successful entries without hidden, show the generic file
            // drawable.
            Glide.with(getContext())
                    .load(R.drawable.ic_vector_browser_file)
                    .into(iconView);
        }
    }
}
