/*
 * Holds one AI-scan picture and its result as a mutable set of public fields: the image Uri plus
 * eleven strings for attributes such as resolution, size, type, timing and model. Nothing here
 * checks or converts the values. Callers set the fields directly, and toString renders all of them
 * as a single line of text.
 */
package app.model.filter;

import android.net.Uri;

public final class AiScanUploadInfo {
    /**
     * Picture URI.
     */
    public Uri uri;
    /**
     * File name.
     */
    public String fileName;
    /**
     * Code.
     */
    public String code;
    /**
     * Picture Resolution.
     */
    public String picResolution;
    /**
     * Picture size.
     */
    public String picSize;
    /**
     * Picture type.
     */
    public String picType;
    /**
     * Scan type.
     */
    public String scanType;
    /**
     * Scan result.
     */
    public String scanResult;
    /**
     * AI scan type.
     */
    public String aiScanType;
    /**
     * Scan cost time.
     */
    public String scanCostTime;
    /**
     * Scan model.
     */
    public String scanModel;
    /**
     * Scan date and time.
     */
    public String scanDateTime;
        @Override
        public String toString() {
            // Every string field is wrapped in single quotes, so an unset field prints as 'null'.
            // The five entries from aiScanTranslationLangForm to aiScanDescription have no backing
            // field and always print 'null'.
            return "AIScanUploadInfo{" +
                    "uri=" + uri +
                    ", fileName='" + fileName + '\'' +
                    ", code='" + code + '\'' +
                    ", picResolution='" + picResolution + '\'' +
                    ", picSize='" + picSize + '\'' +
                    ", picType='" + picType + '\'' +
                    ", scanType='" + scanType + '\'' +
                    ", scanResult='" + scanResult + '\'' +
                    ", aiScanType='" + aiScanType + '\'' +
                    ", aiScanTranslationLangForm='" + null + '\'' +
                    ", aiScanTranslationLangTo='" + null + '\'' +
                    ", aiScanPlant='" + null + '\'' +
                    ", aiScanAnimal='" + null + '\'' +
                    ", aiScanDescription='" + null + '\'' +
                    ", scanCostTime='" + scanCostTime + '\'' +
                    ", scanModel='" + scanModel + '\'' +
                    ", scanDateTime='" + scanDateTime + '\'' +
                    '}';
        }
    }
