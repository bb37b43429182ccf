/*
 * Backs the product result screen: it loads and saves product data, checks the favorite state and
 * merges product records. loadProduct and checkFavorite run a callable on the computation
 * scheduler, then deliver on the main thread to an observer that re-reads the view. Image saving,
 * updates, reloads and store refreshes each run on their own new thread. mergeInfo and
 * mergeProductInfo fold one product's details into another, and both rely on mergeProductLists to
 * combine offers.
 */
package com.obmeren.qrcode.main.ui.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.activity.l_2;

import app.ads.AdsCallbackWrapper;
import app.ads.ProductInfoFetcher;
import app.contract.ScanResultProductContract;
import app.contract.ScanResultProductView;
import app.db.FavoriteDao;
import app.db.ScanHistoryDao;
import app.log.TagLogger;
import app.model.filter.ProductInfo;
import app.mvp.BasePresenter;

import com.applovin.impl.du;

import ads.director.MultiTaskRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.model.filter.OfferPriceComparator;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import app.dispatch.SwitchTaskRunnable;

public class ScanResultProductPresenter extends BasePresenter<ScanResultProductView> implements ScanResultProductContract {

    public static final TagLogger logger = TagLogger.forClass(ScanResultProductPresenter.class);

    @Override
    public final void saveProductImage(Drawable drawable, String content) {
        ScanResultProductView view = this.view;
        if (view != null) {
            Context context = view.getContext();
            // A new ScanHistoryDao is created per call and handed with the drawable to a thread of
            // its own, so nothing here waits for or reports the save.
            ScanHistoryDao scanHistoryDao = new ScanHistoryDao(context);
            new Thread(new MultiTaskRunnable(scanHistoryDao, content, drawable, context)).start();
        }
    }

    @Override
    public final void loadProduct(String content) {
        ScanResultProductView view = this.view;
        if (view != null) {
            ProductInfoFetcher infoFetcher = new ProductInfoFetcher(view, content);
            // ProductInfoFetcher is given the view as well as the content. The Observable runs it
            // only on subscribe, on a computation thread.
            ObservableFromCallable fromCallable = new ObservableFromCallable<>(infoFetcher);
            Scheduler scheduler = Schedulers.computation();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            Observable observable = new ObservableSubscribeOn<>(fromCallable, scheduler);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            if (mainThread == null) {
                throw new NullPointerException("scheduler == null");
            }
            // The Disposable is never kept, so nothing cancels this load. The callbacks instead
            // re-read the view and skip any work once it is gone.
            observable.observeOn(mainThread).subscribe(new Observer() {
                @Override
                public final void onSubscribe(Disposable disposable) {
                }

                @Override
                public final void onNext(Object obj) {
                    ProductInfo info = (ProductInfo) obj;
                    ScanResultProductView scanResultProductView = ScanResultProductPresenter.this.view;
                    if (scanResultProductView != null) {
                        // Whether data arrived or not, the progress dialog ends up hidden: the
                        // view either gets the info or is told to hide it.
                        if (info != null) {
                            scanResultProductView.onProductLoaded(info);
                        } else {
                            scanResultProductView.hideProgressDialog();
                        }
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    ScanResultProductPresenter.logger.error(null, th);
                    ScanResultProductView scanResultProductView = ScanResultProductPresenter.this.view;
                    if (scanResultProductView != null) {
                        scanResultProductView.hideProgressDialog();
                    }
                }

                @Override
                public final void onComplete() {
                }
            });
        }
    }

    @Override
    public final void checkFavorite(String content) {
        ScanResultProductView view = this.view;
        if (view != null) {
            Context context = view.getContext();
            FavoriteDao favoriteDao = new FavoriteDao(context);
            // This callable looks up the content with the FavoriteDao, and its Boolean result is
            // what onFavoriteChanged receives.
            AdsCallbackWrapper adsCallbackWrapper = new AdsCallbackWrapper(3, favoriteDao, content);
            ObservableFromCallable fromCallable = new ObservableFromCallable<>(adsCallbackWrapper);
            Scheduler scheduler = Schedulers.computation();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            Observable observable = new ObservableSubscribeOn<>(fromCallable, scheduler);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            if (mainThread == null) {
                throw new NullPointerException("scheduler == null");
            }
            observable.observeOn(mainThread).subscribe(new Observer() {
                @Override
                public final void onSubscribe(Disposable disposable) {
                }

                @Override
                public final void onNext(Object obj) {
                    Boolean bool = (Boolean) obj;
                    ScanResultProductView scanResultProductView = ScanResultProductPresenter.this.view;
                    if (scanResultProductView != null) {
                        scanResultProductView.onFavoriteChanged(bool);
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    ScanResultProductPresenter.logger.error(null, th);
                }

                @Override
                public final void onComplete() {
                }
            });
        }
    }

    @Override
    public final void reloadProduct() {
        if (((ScanResultProductView) this.view) != null) {
            // Runs on a new thread with this presenter; the view check happens only here, at
            // start.
            new Thread(new l_2(this, 9)).start();
        }
    }

    @Override
    public final ProductInfo mergeInfo(ProductInfo info, ProductInfo.ProductDetails detail) {
        // When info has no details, detail is adopted whole. Otherwise only fields still null in
        // info are filled, so existing values win.
        ProductInfo.ProductDetails details = info.details;
        if (details == null) {
            info.details = detail;
        } else {
            if (details.category == null) {
                details.category = detail.category;
            }
            if (details.brand == null) {
                details.brand = detail.brand;
            }
            if (details.title == null) {
                details.title = detail.title;
            }
            if (details.description == null) {
                details.description = detail.description;
            }
            // Images are appended to info's own list, which is changed in place. With info images
            // present, detail.images must be non-null, or addAll throws.
            List<String> images = details.images;
            if (images == null) {
                details.images = detail.images;
            } else {
                images.addAll(detail.images);
            }
            // info's offers go first, so for the two named sources mergeProductLists keeps info's
            // offer of the first and replaces that of the second. detail must be non-null whenever
            // info already has details.
            details.offers = mergeProductLists(details.offers, detail.offers);
        }
        return info;
    }

    @Override
    public final void refreshStores() {
        if (((ScanResultProductView) this.view) != null) {
            new Thread(new SwitchTaskRunnable(this, 11)).start();
        }
    }

    @Override
    public final void updateProduct(String content, String imageUrl) {
        ScanResultProductView view = this.view;
        if (view != null) {
            Context context = view.getContext();
            ScanHistoryDao scanHistoryDao = new ScanHistoryDao(context);
            // The view's context opens a ScanHistoryDao, and du runs with it, the image URL and
            // the content on a new thread.
            new Thread(new du(scanHistoryDao, imageUrl, content, 6)).start();
        }
    }

    // Keeps the existing Amazon offer, lets a new eBay offer replace the old one and skips duplicates
    public static List mergeProductLists(List list, List list2) {
        // An empty first list returns the second list as the same object, and an empty second list
        // returns the first; neither is copied or sorted. For example, merging [] with [X] gives
        // [X] itself.
        if (list == null || list.size() == 0) {
            return list2;
        }
        if (list2 == null || list2.size() == 0) {
            return list;
        }
        // The first list is copied, so its own contents are left as they were. The loop below
        // records the last offer of each named source.
        ArrayList arrayList = new ArrayList();
        ProductInfo.Offer amazonOffer = null;
        ProductInfo.Offer ebayOffer = null;
        for (ProductInfo.Offer offer : (List<ProductInfo.Offer>) list) {
            if ("amazon".equals(offer.source)) {
                amazonOffer = offer;
            }
            if ("eBay".equals(offer.source)) {
                ebayOffer = offer;
            }
            arrayList.add(offer);
        }
        Iterator it = list2.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            boolean isNew = true;
            if (!hasNext) {
                break;
            }
            ProductInfo.Offer newOffer = (ProductInfo.Offer) it.next();
            // A new offer from the first named source is dropped whenever the first list had one.
            // Other offers go on to the duplicate check.
            if (!"amazon".equals(newOffer.source) || amazonOffer == null) {
                if ("eBay".equals(newOffer.source) && ebayOffer != null) {
                    // Only the recorded old offer of this source can be removed, so a second new
                    // offer of the same source removes nothing more. Example: [A(amazon,10),
                    // E(eBay,12)] merged with [A2(amazon,9), E2(eBay,11), X(other,5)] drops A2,
                    // removes E and adds E2 and X, giving [A, E2, X] before sorting.
                    arrayList.remove(ebayOffer);
                }
                if (arrayList.size() > 0) {
                    Iterator existingIterator = arrayList.iterator();
                    while (existingIterator.hasNext()) {
                        ProductInfo.Offer existing = (ProductInfo.Offer) existingIterator.next();
                        // Duplicates match on price and source. The new offer's source must be
                        // non-null, or equals throws.
                        if (newOffer.price == existing.price && newOffer.source.equals(existing.source)) {
                            isNew = false;
                            break;
                        }
                    }
                }
                if (isNew) {
                    arrayList.add(newOffer);
                }
            }
        }
        // Only this path sorts, using OfferPriceComparator; both early returns hand back an
        // unsorted list.
        Collections.sort(arrayList, new OfferPriceComparator());
        return arrayList;
    }

    @Override
    public final ProductInfo mergeProductInfo(ProductInfo info, ProductInfo newInfo) {
        ProductInfo.ProductDetails details = info.details;
        // When info has no details, newInfo replaces it entirely, including a newInfo whose
        // details are also null.
        if (details == null) {
            info = newInfo;
        } else {
            ProductInfo.ProductDetails details2 = newInfo.details;
            // Unlike mergeInfo, newInfo's non-null fields overwrite the existing ones. A newInfo
            // without details leaves info unchanged.
            if (details2 != null) {
                String category = details2.category;
                if (category != null) {
                    details.category = category;
                }
                String brand = details2.brand;
                if (brand != null) {
                    details.brand = brand;
                }
                String title = details2.title;
                if (title != null) {
                    details.title = title;
                }
                String description = details2.description;
                if (description != null) {
                    details.description = description;
                }
                List<String> images = details.images;
                if (images == null) {
                    details.images = details2.images;
                } else {
                    // Images are appended in place, and newInfo's images must be non-null here, or
                    // addAll throws.
                    images.addAll(details2.images);
                }
                // newInfo's offers come first here, the reverse of mergeInfo, so the new side's
                // offer of the first named source is the one kept.
                details.offers = mergeProductLists(details2.offers, details.offers);
            }
        }
        return info;
    }
}
