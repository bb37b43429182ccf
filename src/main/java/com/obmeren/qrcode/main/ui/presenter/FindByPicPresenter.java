/*
 * Starts picture scans on a new thread and pulls the url parameter out of a link's query string.
 * scanPicture hands the presenter, the upload info and the current view to h00 and runs it, and
 * does nothing when no view is attached.
 */
package com.obmeren.qrcode.main.ui.presenter;

import app.contract.FindByPicContract;
import app.contract.FindByPicView;
import app.log.TagLogger;
import app.model.filter.AiScanUploadInfo;
import app.mvp.BasePresenter;

import com.applovin.impl.h00;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

public class FindByPicPresenter extends BasePresenter<FindByPicView> implements FindByPicContract {

    public static final TagLogger logger = TagLogger.forClass(FindByPicPresenter.class);

    @Override
    public final void scanPicture(AiScanUploadInfo pictureInfo) {
        FindByPicView findByPicView = this.view;
        if (findByPicView != null) {
            new Thread(new h00(this, pictureInfo, findByPicView, 2)).start();
        }
    }

    public static String extractUrlParam(String url) {
        HashMap hashMap = new HashMap();
        try {
            for (String str : new URL(url).getQuery().split("&")) {
                String[] split = str.split("=");
                hashMap.put(URLDecoder.decode(split[0], "UTF-8"), URLDecoder.decode(split[1], "UTF-8"));
            }
            logger.debug("url = " + ((String) hashMap.get("url")));
            return (String) hashMap.get("url");
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
