package com.obmeren.qrcode.common.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import chartdata.ChartEntry;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import t7.c_2;

/** The price chart's marker: the date of the touched point (in the given format) and its price. */
public class ChartMarkerView extends MarkerView {
    private final c_2 dateFormatter;
    private final TextView contentView;

    public ChartMarkerView(Context context, c_2 dateFormatter) {
        super(context, R.layout.view_chart_marker);
        this.dateFormatter = dateFormatter;
        this.contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(ChartEntry entry) {
        contentView.setText(dateFormatter.b(entry.getX()) + "\n$" + entry.getY());
    }
}
