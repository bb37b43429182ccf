/*
 * Maps small one-based integer codes to display names, event labels or key suffixes, and converts
 * between Android View visibility and a four-value state code. getViewState feeds a view's alpha
 * and visibility through mapVisibilityToState, producing codes that getVisibilityName labels and
 * applyVisibility writes back onto a view. The init status, merge mode, metering, ready, stream
 * and visibility lookups return the literal string "null" for an unknown code. getPartnerName,
 * getEventKeySuffix, isFinalState and getTraceEventName instead throw a NullPointerException
 * through throw null.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.applovin.impl.mediation.g_2;
import com.applovin.impl.sdk.p_2;

import app.dispatch.Analytics;
import config.EncodingConfig;

public final class StateUtils {
    /**
     * Appends g_2.c(source), the text and the bundle's string form to the caller's builder, then
     * logs the builder's whole contents at debug level under tag. Anything already in the builder
     * is logged too, and the builder keeps the appended text.
     */
    public static void logMediationBundle(g_2 source, StringBuilder stringBuilder, String text, Bundle bundle, p_2 logger, String tag) {
        stringBuilder.append(g_2.c(source) + text + bundle);
        logger.d(tag, stringBuilder.toString());
    }

    public static String getInitStatusName(int n) {
        if (n == 1) {
            return "OK";
        }
        if (n == 2) {
            return "BAD_CONFIG";
        }
        if (n == 3) {
            return "AUTH_ERROR";
        }
        // An unknown code yields the four-character string "null", not a null reference, so
        // callers can concatenate it directly.
        return "null";
    }

    public static String getMergeModeName(int n) {
        if (n == 1) {
            return "MERGE";
        }
        if (n == 2) {
            return "ADD";
        }
        if (n == 3) {
            return "SUBTRACT";
        }
        if (n == 4) {
            return "INTERSECT";
        }
        if (n == 5) {
            return "EXCLUDE_INTERSECTIONS";
        }
        return "null";
    }

    public static String getMeteringStateName(int n) {
        if (n == 1) {
            return "UNKNOWN";
        }
        if (n == 2) {
            return "INACTIVE";
        }
        if (n == 3) {
            return "METERING";
        }
        if (n == 4) {
            return "CONVERGED";
        }
        if (n == 5) {
            return "LOCKED";
        }
        return "null";
    }

    public static String getPartnerName(int n) {
        if (n == 1) {
            return "Global";
        }
        if (n == 2) {
            return "NineApps";
        }
        if (n == 3) {
            return "Baidu";
        }
        if (n == 4) {
            return "Qihu360";
        }
        if (n == 5) {
            return "YingYongBao";
        }
        if (n == 6) {
            return "WanDouJia";
        }
        if (n == 7) {
            return "Huawei";
        }
        if (n == 8) {
            return "Xiaomi";
        }
        if (n == 9) {
            return "Samsung";
        }
        if (n == 10) {
            return "Meizu";
        }
        if (n == 11) {
            return "Oppo";
        }
        if (n == 12) {
            return "Aptoide";
        }
        if (n == 13) {
            return "Mobogenie";
        }
        if (n == 14) {
            return "Onemobile";
        }
        if (n == 15) {
            return "Vivo";
        }
        // Codes outside 1 to 15, including 0, throw a NullPointerException because throw null has
        // no exception object.
        throw null;
    }

    public static int[] createValues() {
        // The count 15 equals the number of codes getPartnerName accepts.
        return Analytics.ordinals(15);
    }

    public static String getEventKeySuffix(int n) {
        if (n == 1) {
            return "_fstec";
        }
        if (n == 2) {
            return "_fsntc";
        }
        if (n == 3) {
            return "_tsns";
        }
        if (n == 4) {
            return "_fr_tot";
        }
        if (n == 5) {
            return "_fr_slo";
        }
        if (n == 6) {
            return "_fr_fzn";
        }
        // Only codes 1 to 6 have a suffix; any other code throws a NullPointerException.
        throw null;
    }

    public static String getReadyStateName(int n) {
        if (n == 1) {
            return "NOT_READY";
        }
        if (n == 2) {
            return "READY";
        }
        return "null";
    }

    public static String getStreamStateName(int n) {
        if (n == 1) {
            return "PENDING_OPEN";
        }
        if (n == 2) {
            return "OPENING";
        }
        if (n == 3) {
            return "OPEN";
        }
        if (n == 4) {
            return "CLOSING";
        }
        if (n == 5) {
            return "CLOSED";
        }
        return "null";
    }

    /**
     * Takes a raw View visibility constant and returns a getVisibilityName code: VISIBLE (0) gives
     * 2, INVISIBLE (4) gives 4 and GONE (8) gives 3, so View.GONE traces to 3, labelled "GONE".
     * Code 1, REMOVED, is never produced here, and any other input throws IllegalArgumentException
     * naming the value.
     */
    public static int mapVisibilityToState(int n) {
        if (n != 0) {
            if (n != 4) {
                if (n != 8) {
                    throw new IllegalArgumentException(EncodingConfig.concat("Unknown visibility ", n));
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    /**
     * Returns true only for 4 and 5, which getStreamStateName labels CLOSING and CLOSED; 1 to 3
     * give false and any other value throws a NullPointerException.
     */
    public static boolean isFinalState(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n == 4) {
                        return true;
                    }
                    if (n == 5) {
                        return true;
                    }
                    throw null;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public static String getVisibilityName(int n) {
        if (n == 1) {
            return "REMOVED";
        }
        if (n == 2) {
            return "VISIBLE";
        }
        if (n == 3) {
            return "GONE";
        }
        if (n == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    // State codes: 1 removes the view from its parent, 2 visible, 3 gone, 4 invisible.
    public static void applyVisibility(int n, View view) {
        // Zero is rejected with a NullPointerException. Subtracting one turns codes 1 to 4 into
        // branch indexes 0 to 3, so code 3 becomes index 2 and sets GONE (8). Codes above 4 match
        // no branch and leave the view untouched.
        if (n != 0) {
            int n2 = n - 1;
            if (n2 != 0) {
                if (n2 != 1) {
                    if (n2 != 2) {
                        if (n2 == 3) {
                            // The message is built only when the FragmentManager tag is loggable
                            // at level 2, VERBOSE, so the string concatenation is skipped
                            // otherwise.
                            if (Log.isLoggable("FragmentManager", 2)) {
                                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                            }
                            view.setVisibility(4);
                        }
                    } else {
                        if (Log.isLoggable("FragmentManager", 2)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                        }
                        view.setVisibility(8);
                    }
                } else {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                    }
                    view.setVisibility(0);
                }
            } else {
                // REMOVED detaches the view without changing its own visibility; a view with no
                // parent is left as it is.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                    }
                    viewGroup.removeView(view);
                }
            }
        } else {
            throw null;
        }
    }

    /**
     * A view with alpha 0 that is still VISIBLE counts as state 4, INVISIBLE, because nothing of
     * it shows. A view with alpha 0.5 and visibility GONE (8) still maps to 3.
     */
    public static int getViewState(View view) {
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return StateUtils.mapVisibilityToState(view.getVisibility());
    }

    public static String getTraceEventName(int n) {
        if (n == 1) {
            return "api-call";
        }
        if (n == 2) {
            return "dynamite-enter";
        }
        if (n == 3) {
            return "client-signals-start";
        }
        if (n == 4) {
            return "client-signals-end";
        }
        if (n == 5) {
            return "service-connected";
        }
        if (n == 6) {
            return "gms-signals-start";
        }
        if (n == 7) {
            return "gms-signals-end";
        }
        if (n == 8) {
            return "get-signals-sdkcore-start";
        }
        if (n == 9) {
            return "get-signals-sdkcore-end";
        }
        if (n == 10) {
            return "get-ad-dictionary-sdkcore-start";
        }
        if (n == 11) {
            return "get-ad-dictionary-sdkcore-end";
        }
        if (n == 12) {
            return "http-response-ready";
        }
        if (n == 13) {
            return "server-response-parse-start";
        }
        if (n == 14) {
            return "public-api-callback";
        }
        // Only codes 1 to 14 name a trace event; others throw a NullPointerException.
        throw null;
    }

    /**
     * Joins the four strings in order. A null first argument makes the StringBuilder constructor
     * throw a NullPointerException, while a null in a later position is appended as the text
     * "null".
     */
    public static String concatStrings(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }
}
