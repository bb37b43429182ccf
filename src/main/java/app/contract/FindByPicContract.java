package app.contract;

import app.model.filter.AiScanUploadInfo;
import app.mvp.Presenter;

/** What the find-by-picture screen asks of its presenter. */
public interface FindByPicContract extends Presenter {
    /** Uploads the picture to the AI scan service. */
    void scanPicture(AiScanUploadInfo pictureInfo);
}
