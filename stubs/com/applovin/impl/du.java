// Stand-in for an SDK-named class that R8 merged with project lambdas: background tasks chosen by mode.
package com.applovin.impl;

public final class du implements Runnable {
    public final Object a0;
    public final Object a1;
    public final Object a2;
    public final int mode;

    public du(Object a0, Object a1, Object a2, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void run() {
        if (mode == 6) { // product screen: the product title becomes the scan history title of the scanned content
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("title", (String) a2);
            ((app.db.ScanHistoryDao) a0).dbHelper.getWritableDatabase()
                    .update("scan_history", values, "content = ?", new String[]{(String) a1});
        }
    }
}
