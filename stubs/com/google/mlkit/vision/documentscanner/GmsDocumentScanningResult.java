// Stand-in for ML Kit's document-scanning result: the pages and PDF an activity result carries.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries scanned pages as image URIs plus an optional PDF through a Parcel: writeToParcel writes
 * a page count (-1 when pages is null), each URI, then a 0/1 PDF flag with URI and page count, and
 * CREATOR reads them back in that order.
 */
public class GmsDocumentScanningResult implements Parcelable {
    private final List<Page> pages;
    private final Pdf pdf;

    public GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    /** The result in an activity result intent, or null when there is none (the scan was cancelled). */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        return intent == null ? null : (GmsDocumentScanningResult) intent.getParcelableExtra("extra_scanning_result");
    }

    public List<Page> getPages() {
        return pages;
    }

    public Pdf getPdf() {
        return pdf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pages == null ? -1 : pages.size());
        if (pages != null) {
            for (Page page : pages) {
                dest.writeParcelable(page.getImageUri(), flags);
            }
        }
        dest.writeInt(pdf == null ? 0 : 1);
        if (pdf != null) {
            dest.writeParcelable(pdf.getUri(), flags);
            dest.writeInt(pdf.getPageCount());
        }
    }

    public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<GmsDocumentScanningResult>() {
        @Override
        public GmsDocumentScanningResult createFromParcel(Parcel in) {
            int count = in.readInt();
            List<Page> pages = null;
            if (count >= 0) {
                pages = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    pages.add(new Page(in.readParcelable(Uri.class.getClassLoader())));
                }
            }
            Pdf pdf = in.readInt() == 0 ? null : new Pdf(in.readParcelable(Uri.class.getClassLoader()), in.readInt());
            return new GmsDocumentScanningResult(pages, pdf);
        }

        @Override
        public GmsDocumentScanningResult[] newArray(int size) {
            return new GmsDocumentScanningResult[size];
        }
    };

    public static class Page {
        private final Uri imageUri;

        public Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static class Pdf {
        private final Uri uri;
        private final int pageCount;

        public Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
