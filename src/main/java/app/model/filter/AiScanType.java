/*
 * Lists the AI scan modes. Each one carries three Android resource ids: an icon drawable, a title
 * string and a description string. They are fixed when the constant is built and read straight
 * from public final fields.
 */
package app.model.filter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public enum AiScanType {
    TRANSLATIONS(R.drawable.ic_vector_ai_scan_type_translate, R.string.tv_ai_sacn_type_translate_title, R.string.tv_ai_sacn_type_translate_description),
    DOC_SCAN(R.drawable.ic_vector_ai_scan_type_doc_scan, R.string.tv_ai_sacn_type_doc_scan_title, R.string.tv_ai_sacn_type_doc_scan_description),
    PLANT(R.drawable.ic_vector_ai_scan_type_plant, R.string.tv_ai_sacn_type_plant_title, R.string.tv_ai_sacn_type_plant_description),
    ANIMAL(R.drawable.ic_vector_ai_scan_type_animal, R.string.tv_ai_sacn_type_animal_title, R.string.tv_ai_sacn_type_animal_description),
    PRODUCT(R.drawable.ic_vector_ai_scan_type_product, R.string.tv_ai_sacn_type_product_title, R.string.tv_ai_sacn_type_product_description),
    MATH(R.drawable.ic_vector_ai_scan_type_math, R.string.tv_ai_sacn_type_math_title, R.string.tv_ai_sacn_type_math_description),
    AI_BROWSER(R.drawable.ic_vector_ai_scan_type_ai_browser, R.string.tv_ai_sacn_type_ai_browser_title, R.string.tv_ai_sacn_type_ai_browser_description);

    /**
     * These ids are constants from the generated R class, not text. Resolve them through a Context
     * or view before showing anything.
     */
    public final int iconRes;
    public final int titleRes;
    public final int descriptionRes;

    AiScanType(int iconRes, int titleRes, int descriptionRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }}
