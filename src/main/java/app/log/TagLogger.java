/*
 * Tagged logger with a global level threshold. Before initialized is true it writes to
 * android.util.Log under logTag, and after that to the shared logging.Logger held in logHolder.
 * Each instance prefixes messages as "[tag] msg". forClass builds loggers from a class-to-tag map
 * of hex strings that are XOR-decoded with tagValue, and setLogLevel rebuilds the shared Logger
 * with the new level. The static getTag, error and debug helpers are a separate path: they log
 * straight to android.util.Log under transport tags, gated by Log.isLoggable.
 */
package app.log;

import android.util.Log;

import logging.Logger;
import logging.LoggerHolder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class TagLogger {

    /**
     * When true, forClass throws for a class with no registered tag instead of returning null.
     */
    public static boolean debugEnabled;
    /**
     * The XOR key used by decodeString, converted from hex by hexToBytes.
     */
    public static final String tagValue = new String(hexToBytes("676F6F645F6776"));
    public static volatile boolean initialized = false;
    public static String logTag = "ThApp";
    /** Set at start-up; nothing reads it. */
    public static int logMode;
    /**
     * The threshold read by the instance methods: debug logs only at 2 or lower, info at 3 or
     * lower, warn at 4 or lower and error at 5 or lower. With the starting value 6 none of them
     * log until setLogLevel lowers it.
     */
    public static volatile int logLevel = 6;
    public static final LogConfig logHolder = new LogConfig();
    /**
     * Raw map from Class to a hex-encoded tag string, filled by registerTag and read by forClass.
     * The map is not synchronized.
     */
    public static final HashMap tagByClass = new HashMap();
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public final String formatMessage(String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(this.tag);
        sb.append("] ");
        sb.append(msg);
        return sb.toString();
    }

    /**
     * The Android log tag for a transport component. Before API 26 tags are limited to 23
     * characters, so a shorter prefix is used and the tag is cut.
     */
    public static String getTag(String name) {
        if (android.os.Build.VERSION.SDK_INT < 26) {
            String tag = "TRuntime." + name;
            // For example, the name "Uploader" gives "TRuntime.Uploader", which is 17 characters
            // and stays whole. A longer result is cut to exactly 23 characters.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }
        return "TransportRuntime." + name;
    }

    /** Logs a transport component's error under its transport tag. */
    public static void error(String name, String message, Throwable error) {
        String tag = getTag(name);
        if (android.util.Log.isLoggable(tag, android.util.Log.ERROR)) {
            android.util.Log.e(tag, message, error);
        }
    }

    /** Logs a transport component's debug line, formatted with one argument, under its transport tag. */
    public static void debug(Object argument, String name, String format) {
        String tag = getTag(name);
        // DEBUG is below a tag's default INFO level, so these lines appear only after the tag's
        // level is lowered on the device.
        if (android.util.Log.isLoggable(tag, android.util.Log.DEBUG)) {
            // format must consume exactly the one argument, as in "Uploading %s". A second
            // placeholder throws MissingFormatArgumentException.
            android.util.Log.d(tag, String.format(format, argument));
        }
    }

    public static void registerTag(Class<?> clazz, String str) {
        tagByClass.put(clazz, str);
    }


    public static TagLogger forClass(Class<?> cls) {
        // An unregistered class throws when debugEnabled is set and otherwise yields null, so
        // callers must check for null. Each call decodes the tag again and builds a new logger.
        if ((String) tagByClass.get(cls) == null) {
            if (debugEnabled) {
                StringBuilder exceptionMsg = new StringBuilder();
                exceptionMsg.append("You must define the ThLogTag of the class, ");
                exceptionMsg.append(cls.getName());
                throw new NullPointerException(exceptionMsg.toString());
            }
            return null;
        }
        return new TagLogger(decodeString((String) tagByClass.get(cls)));
    }

    public static String decodeString(String str) {
        byte[] bytes = hexToBytes(str);
        byte[] bytes2 = tagValue.getBytes();
        byte[] bytes3 = new byte[bytes.length];
        // Each tag byte is XORed with the key byte at the same index modulo the key length, so a
        // tag longer than the key reuses the key from its start. The result is read as UTF-8.
        for (int i = 0; i < bytes.length; i++) {
            bytes3[i] = (byte) (bytes[i] ^ bytes2[i % bytes2.length]);
        }
        return new String(bytes3, StandardCharsets.UTF_8);
    }

    public static byte[] hexToBytes(String str) {
        // Two hex digits form one byte, so an odd trailing digit is ignored: "4A0" yields the
        // single byte 0x4A, and "FF" parses to 255, which byteValue wraps to -1. A pair that fails
        // to parse prints its stack trace and leaves that byte 0.
        byte[] bytes = new byte[(str.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            int i2 = i * 2;
            int i3 = i2 + 2;
            try {
                bytes[i] = Integer.valueOf(str.substring(i2, i3), 16).byteValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }


    public static void setLogLevel(int i) {
        logLevel = i;
        // Before initialization only the threshold changes. After it, LogConfig.toLogLevel maps
        // the level into the shared builder, which is created if absent, and a new Logger replaces
        // the old one.
        if (initialized) {
            int logLevelMapped = LogConfig.toLogLevel(i);
            Logger.Builder builder = logHolder.builder;
            if (builder != null) {
                builder.level = logLevelMapped;
                logHolder.builder = builder;
            } else {
                Logger.Builder builder2 = new Logger.Builder();
                builder2.level = logLevelMapped;
                logHolder.builder = builder2;
            }
            builder = logHolder.builder;
            logHolder.logger = new Logger(builder);
        }
    }


    public final void debug(String str) {
        // Debug lines go to the Logger at priority 3 when initialized, but before that they go to
        // Log.i, not Log.d.
        if (logLevel <= 2) {
            str = formatMessage(str);
            if (initialized) {
                Logger logger = logHolder.logger;
                if (logger != null) {
                    logger.log(3, str);
                } else {
                    // If initialized is set but no Logger has been built yet, the default
                    // LoggerHolder instance is used after ensureInitialized.
                    LoggerHolder.ensureInitialized();
                    LoggerHolder.instance.log(3, str);
                }
            } else {
                Log.i(logTag, str);
            }
        }
    }


    public final void error(String str, Throwable th) {
        if (logLevel <= 5) {
            Logger logger;
            // There are four cases, by which of message and throwable are null. When both are null
            // only "[tag] null" is logged, a lone throwable is logged without the tag, a lone
            // message is tagged, and when both are given they are logged together.
            if (str == null && th == null) {
                str = formatMessage(null);
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(6, str);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(6, str);
                    }
                } else {
                    Log.e(logTag, str);
                }
            } else if (str == null) {
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(6, th);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(6, th);
                    }
                } else {
                    Log.e(logTag, "", th);
                }
            } else if (th == null) {
                str = formatMessage(str);
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(6, str);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(6, str);
                    }
                } else {
                    Log.e(logTag, str);
                }
            } else {
                str = formatMessage(str);
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(6, str, th);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(6, str, th);
                    }
                } else {
                    Log.e(logTag, str, th);
                }
            }
        }
    }

    public final void info(String str) {
        // Info lines are logged at priority 4 when the threshold is 3 or lower.
        if (logLevel <= 3) {
            str = formatMessage(str);
            if (initialized) {
                Logger logger = logHolder.logger;
                if (logger != null) {
                    logger.log(4, str);
                } else {
                    LoggerHolder.ensureInitialized();
                    LoggerHolder.instance.log(4, str);
                }
            } else {
                Log.i(logTag, str);
            }
        }
    }

    public final void warn(String str, Throwable exception) {
        // Warnings follow the same four null cases as error, at priority 5 and threshold 4.
        if (logLevel <= 4) {
            Logger logger;
            if (str == null && exception == null) {
                str = formatMessage(null);
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(5, str);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(5, str);
                    }
                } else {
                    Log.w(logTag, str);
                }
            } else if (str == null) {
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(5, exception);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(5, exception);
                    }
                } else {
                    Log.w(logTag, "", exception);
                }
            } else if (exception == null) {
                str = formatMessage(str);
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(5, str);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(5, str);
                    }
                } else {
                    Log.w(logTag, str);
                }
            } else {
                str = formatMessage(str);
                if (initialized) {
                    logger = logHolder.logger;
                    if (logger != null) {
                        logger.log(5, str, exception);
                    } else {
                        LoggerHolder.ensureInitialized();
                        LoggerHolder.instance.log(5, str, exception);
                    }
                } else {
                    Log.w(logTag, str, exception);
                }
            }
        }
    }
}
