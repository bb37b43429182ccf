/*
 * Holds the views of one banner page. The constructor looks up the description text and the image
 * view in the item layout once, so each bind can reuse them. LOG is the logger the adapter's bind
 * step writes to.
 */
package app.talbefen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhpan.bannerview.BaseViewHolder;
import app.log.TagLogger;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class TalbeFenHolder extends BaseViewHolder<TalbeFen> {
    public static final TagLogger LOG = TagLogger.forClass(TalbeFenHolder.class);
    public final ImageView placeholder;
    public final TextView description;
    
    public TalbeFenHolder(View itemView) {
        super(itemView);
        description = itemView.findViewById(R.id.tv_fun_description);
        placeholder = itemView.findViewById(R.id.iv_placeholder);
    }
}
