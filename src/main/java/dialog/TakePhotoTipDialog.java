package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;

import app.dialog2.ThemedAlertDialog;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * How to photograph a plant or an animal for the AI scan, shown once per kind (argument
 * "keyAiScanType": "PLANT" or "ANIMAL").
 */
public class TakePhotoTipDialog extends ThemedAlertDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String scanType = args == null ? null : args.getString("keyAiScanType");
        boolean animal = "ANIMAL".equals(scanType);
        ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(requireContext());
        builder.titleIcon = AppCompatResources.getDrawable(requireContext(),
                animal ? R.drawable.img_animate_show : R.drawable.ic_vector_plant_show);
        builder.setMessage(animal ? R.string.tv_take_photo_animal_tip : R.string.tv_take_photo_plant_tip);
        builder.setPositiveButton(R.string.got_it, null);
        return builder.create();
    }
}
