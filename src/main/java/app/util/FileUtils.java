/*
 * Copies files with checks and a verification step, compares files by length, identity or sampled
 * bytes, deletes files and directory trees, and reports free space and file extensions. copyFile
 * drives most of the rest. It checks source and destination, creates the destination's parent,
 * checks free space through getSpaceInfo, moves the data in 4 KiB steps, syncs it to the device,
 * and then verifies it through contentEqualsRoughly. That check builds on compareFiles and
 * compareBytesAtOffset. A failure during the transfer, or a failed content check, deletes the
 * destination. Errors go to the shared TagLogger.
 */
package app.util;

import android.annotation.SuppressLint;

import androidx.datastore.preferences.protobuf.k1_2;

import app.log.SharedInstance;
import app.log.TagLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

@SuppressWarnings({"rawtypes", "unused", "UnusedReturnValue"})
public final class FileUtils {
    public final static TagLogger log = new TagLogger("FileUtils");

    static {
        Arrays.sort(new int[]{34, 60, 62, 124, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
                21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 58, 42, 63, 92, 47});
        new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "bmp", "gif", "raw", "webp"));
        new HashSet<>(Arrays.asList("rm", "rmvb", "wmv", "mkv", "flv", "avi", "3g2", "3gp", "3gpp", "asx",
                "m4v", "mov", "mp4", "srt", "swf", "vob", "asf", "mpg", "m3u8"));
        new HashSet<>(Arrays.asList("ogg", "mp3", "wav", "wma", "gsm", "au", "amr"));
        new HashSet<>(Arrays.asList("txt", "doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx"));
    }

    // Holds the result of getSpaceInfo; both fields stay 0 when the queried directory does not
    // exist.
    public final static class SpaceInfo {
        public long totalBytes;
        public long usableBytes;
    }

    // Compares one fixed 10-byte window at offset in both files and returns false, rather than
    // throwing, when the window runs past either file's end. For a 100-byte file, offset 90 reads
    // bytes 90 to 99, while offset 91 would need 101 bytes and returns false. Only the second-file
    // overrun is also passed to SharedInstance's reportError.
    public static boolean compareBytesAtOffset(File aFile, File bFile, long offset) throws IOException {
        int length = 10;
        if (offset + length > aFile.length()) {
            final String error = "offset + length is large than the length of file1:" + aFile.getAbsolutePath()
                    + ", offset: " + offset + ", length: " + length + ", file1 length: " + aFile.length();
            log.error(error, null);
            return false;
        } else if (offset + length > bFile.length()) {
            final String error = "offset + length is large than the length of file2:" + bFile.getAbsolutePath()
                    + ", offset: " + offset + ", length: " + length + ", file2 length: " + bFile.length();
            log.error(error, null);
            SharedInstance.getInstance().reportError(new IllegalArgumentException(error));
            return false;
        }
        RandomAccessFile randomAccessFile1 = null;
        RandomAccessFile randomAccessFile2 = null;
        try {
            randomAccessFile1 = new RandomAccessFile(aFile, "r");
            randomAccessFile2 = new RandomAccessFile(bFile, "r");
            byte[] t1 = new byte[length];
            byte[] t2 = new byte[length];

            // A freshly opened RandomAccessFile already starts at position 0, so seeking is needed
            // only for a positive offset.
            if (offset > 0) {
                randomAccessFile1.seek(offset);
                randomAccessFile2.seek(offset);
            }

            randomAccessFile1.read(t1);
            randomAccessFile2.read(t2);

            for (int i = 0; i < length; ++i) {
                if (t1[i] != t2[i]) {
                    return false;
                }
            }

            return true;
        } finally {
            // Both files are closed even when reading throws; the second one may still be null if
            // opening it failed.
            if (randomAccessFile1 != null) {
                randomAccessFile1.close();
            }

            if (randomAccessFile2 != null) {
                randomAccessFile2.close();
            }
        }
    }

    // Decides whether two files hold the same bytes, starting from compareFiles. A result of 0
    // (different lengths) gives false, and +1 (the same file on disk) gives true. A result of -1
    // (two distinct files of equal length) leads to content checks. Files of 50 bytes or more are
    // only sampled at three 10-byte windows; shorter ones are compared byte by byte.
    private static boolean contentEqualsRoughly(File file1, File file2) throws IOException {
        log.debug("contentEqualsRoughly, file 1: " + file1 + ", file2:" + file2);

        switch (compareFiles(file1, file2)) {
            case -1:
                // Repeats the length check that compareFiles already made before returning -1.
                if (file1.length() != file2.length()) {
                    //if fileOne's length and fileTwo are not same, they are not same.
                    log.debug("length not equal, file1:" + file1.length() + ", file2:" + file2.length());
                    return false;
                }

                // Samples the start, the end and the middle. For a 1000-byte file the windows
                // begin at 0, 990 and 495; at the 50-byte minimum they begin at 0, 40 and 20, all
                // inside the file.
                if (file1.length() >= 50) {
                    if (!compareBytesAtOffset(file1, file2, 0)) {
                        return false;
                    }
                    if (!compareBytesAtOffset(file1, file2, file1.length() - 10)) {
                        return false;
                    }
                    if (!compareBytesAtOffset(file1, file2, file1.length() / 2 - 5)) {
                        return false;
                    }
                    return true;
                }

                // For files under 50 bytes compareFiles is asked again, and only its -1 result
                // streams both files.
                switch (compareFiles(file1, file2)) {
                    case -1:
                        InputStream inputStream1 = null;
                        InputStream inputStream2 = null;
                        try {
                            inputStream1 = new FileInputStream(file1);
                            inputStream2 = new FileInputStream(file2);

                            InputStream myInput1 = inputStream1 instanceof BufferedInputStream ? inputStream1
                                    : new BufferedInputStream(inputStream1);
                            InputStream myInput2 = inputStream2 instanceof BufferedInputStream ? inputStream2
                                    : new BufferedInputStream(inputStream2);

                            // Reads the first file to its end and returns false on the first
                            // differing byte. After that the second file must also be at its end,
                            // so a longer second file gives false.
                            int ch = myInput1.read();
                            while (-1 != ch) {
                                final int ch2 = myInput2.read();
                                if (ch != ch2) {
                                    return false;
                                }
                                ch = myInput1.read();
                            }

                            final int ch2 = myInput2.read();
                            return ch2 == -1;
                        } finally {
                            k1_2.e(inputStream1);
                            k1_2.e(inputStream2);
                        }
                    case 0:
                        return false;
                    default:
                        return true;
                }
            default:
            case 0:
                return false;
            case 1:
                return true;
        }
    }

    // Copies srcFile to a destFile that must not yet exist, then verifies the copy. The checks run
    // in this order: non-null arguments, an existing source that is not a directory, distinct
    // canonical paths, a creatable parent directory, enough usable space on the parent's volume
    // for the source length, and an absent destination. Each failed check throws before any byte
    // is written.
    public static void copyFile(File srcFile, File destFile) throws IOException {
        if (srcFile == null) {
            throw new NullPointerException("Source file must not be null");
        }
        if (destFile == null) {
            throw new NullPointerException("Destination file must not be null");
        }

        final String event = "==> Copy : " + srcFile.toString() + " -> " + destFile.toString();
        log.info("event: " + event);

        if (!srcFile.exists()) {
            throw new FileNotFoundException(srcFile.getAbsolutePath() + " doesn't exist");
        }
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' exists but is a directory");
        }
        // Canonical paths catch two different File objects that name the same file, which would
        // otherwise be read and truncated for writing at once.
        if (srcFile.getCanonicalPath()
                .equals(destFile.getCanonicalPath())) {
            throw new IOException("Source '" + srcFile + "' and destination '" + destFile + "' are the same");
        }
        final File parentFile = destFile.getParentFile();
        if (parentFile != null) {
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                throw new IOException("Destination '" + destFile + "' directory cannot be created");
            }
        }
        // Space is measured on the parent directory, which the step above created if it was
        // missing.
        SpaceInfo spaceInfo = getSpaceInfo(destFile.getParent());
        if (spaceInfo.usableBytes < srcFile.length()) {
            throw new IOException("No enough space for " + destFile.getParent() + ", its available size is: " + spaceInfo.usableBytes);
        }
        if (destFile.exists()) {
            if (destFile.isDirectory()) {
                throw new IOException("Destination '" + destFile + "' exists and is a directory.");
            } else {
                throw new IOException("Destination '" + destFile + "' exists.");
            }
        }
        if (!ensureParentDirectory(destFile))
            throw new IOException("Failed to ensure the parent directory of the file:" + destFile);

        log.debug("Copy, " + srcFile.getAbsolutePath() + " -> " + destFile.getAbsolutePath());

        // Checked again right before opening, since FileOutputStream truncates a file that already
        // exists.
        if (destFile.exists()) {
            throw new IOException("Destination '" + destFile + "' exists.");
        }

        // 256 KiB buffer, used only by the read-and-write branch past FORCE_MIN_BYTE_COUNT.
        final ByteBuffer buffer = ByteBuffer.allocate(256 << 10);
        long byteCount = 0;
        long size = 0;
        boolean hasByteCountZeroIssue = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            input = fis.getChannel();
            output = fos.getChannel();
            size = input.size();
            // Each step moves at most 4 KiB. A 10000-byte file goes in steps of 4096, 4096 and
            // 1808 bytes when every call moves its full count.
            final int COPY_MAX_BYTE_COUNT = 1024 * 4;
            // Beyond this position transferFrom is not used; the data is read and written through the buffer.
            final int FORCE_MIN_BYTE_COUNT = Integer.MAX_VALUE;

            boolean forced = false;
            for (long pos = 0; pos < size; ) {
                long remain = size - pos;
                long count = remain > COPY_MAX_BYTE_COUNT ? COPY_MAX_BYTE_COUNT : remain;

                try {
                    // Up to Integer.MAX_VALUE, output.transferFrom writes each chunk at pos. Past
                    // it, everything written so far is forced once before the first buffered
                    // chunk, and each later chunk is read at pos, written at pos and forced.
                    if (pos <= FORCE_MIN_BYTE_COUNT) {
                        byteCount = output.transferFrom(input, pos, count);
                    } else {
                        if (!forced) {
                            output.force(true);
                            forced = true;
                        }

                        input.read(buffer, pos);
                        buffer.flip();
                        byteCount = output.write(buffer, pos);
                        output.force(true);
                        buffer.compact();
                    }

                    // A step that moves zero bytes is logged once per copy and reported again
                    // after the loop.
                    if (byteCount <= 0) {
                        if (!hasByteCountZeroIssue) {
                            hasByteCountZeroIssue = true;
                            log.error("hasByteCountZeroIssue", null);
                        }
                    }

                    // pos advances only by the bytes actually moved, so a short step continues
                    // from where it stopped.
                    pos += byteCount;
                } catch (ClosedByInterruptException e) {
                    log.debug("Cancel copy by interrupt");

                    if (destFile.exists()) {
                        deleteIfExists(destFile);
                    }
                    break;
                } catch (IllegalArgumentException e) {
                    if (destFile.exists()) {
                        deleteIfExists(destFile);
                    }
                    throw new IOException(e);
                }
            }

            // This should ensure the data is physically stored on the underlying storage device(e.g. flash).
            fos.flush();
            fos.getFD().sync();
        } catch (Exception e) {
            if (destFile.exists()) {
                deleteIfExists(destFile);
            }
            throw e;
        } finally {
            k1_2.e(output);
            k1_2.e(fos);
            k1_2.e(input);
            k1_2.e(fis);
        }

        if (hasByteCountZeroIssue) {
            log.error("hasByteCountZeroIssue", null);
        }
        // Compares the finished copy with the source; a mismatch deletes the copy and throws.
        if (!contentEqualsRoughly(srcFile, destFile)) {
            deleteIfExists(destFile);
            throw new IOException("targetFile is not content equal with srcFile");
        }
    }

    // Returns true when the file is absent or was deleted, and false only when File.delete fails.
    public static boolean deleteIfExists(File file) {
        if (!file.exists()) {
            return true;
        }

        return file.delete();
    }

    // Deletes depth-first, children before their directory. It stops at the first entry that
    // cannot be deleted, returns false and leaves the remaining entries in place. A missing path
    // counts as success. When listFiles returns null the children are skipped and only the
    // directory itself is tried, which fails if it is not empty.
    public static boolean deleteRecursively(final File file) {
        final String event = "==> deleteRecursively: " + file;
        log.debug(event);

        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            final File[] files = file.listFiles();

            if (files != null) {
                for (final File child : files) {
                    if (child.isFile()) {
                        if (!child.delete()) {
                            log.error("Fail to delete file, path: " + child.getAbsolutePath(), null);
                            return false;
                        }
                    } else if (!deleteRecursively(child)) {
                        return false;
                    }
                }
            }
        }

        if (!file.delete()) {
            log.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
            return false;
        }

        return true;
    }

    // Empties the directory but keeps it. A failure on one child does not stop the others and is
    // not reported to the caller. A missing target or a plain file is left alone.
    public static void clearDirectory(File target) {
        if (!target.exists()) {
            return;
        }
        if (target.isDirectory()) {
            File[] subFiles = target.listFiles();

            if (subFiles != null) {
                for (File file : subFiles) {
                    deleteRecursively(file);
                }
            }
        }
    }

    /**
     * Ensure that the parent directory of the file exists.
     *
     * @param file the target file.
     * @return true means that the parent directory of the file exists,
     * otherwise return false.
     */
    public static boolean ensureParentDirectory(File file) {
        boolean result = false;
        if (file == null) {
            return false;
        }
        // A path with no parent component, such as a bare file name, has a null parent, so the
        // method returns false.
        File parentDirectory = file.getParentFile();
        if (parentDirectory != null) {
            if (parentDirectory.exists() && parentDirectory.isDirectory()) {
                result = true;
            } else if (parentDirectory.isDirectory() || parentDirectory.mkdirs()) {
                result = true;
            }
        }
        return result;
    }

    // Returns the text after the last dot, lower-cased in the default locale, or null. The dot
    // must not be first, last or right after a slash. So "/a/b.TXT" gives "txt", while ".bashrc",
    // "dir/.hidden" and "file." all give null.
    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return null;
        }
        final int index = filePath.lastIndexOf(".");
        if (index > 0 && index < filePath.length() - 1 && filePath.charAt(index - 1) != '/') {
            try {
                return filePath.substring(index + 1)
                        .toLowerCase(Locale.getDefault());
            } catch (Exception e) {
                // A failure from substring or lower-casing is rethrown as an Error that carries
                // the path.
                throw new Error(e.getMessage() + ", File Path:" + filePath, e);
            }
        }

        return null;
    }

    // Reports the usable and total bytes of the volume holding directory. A missing directory
    // yields a SpaceInfo of zeros, which makes copyFile's space check fail for any non-empty
    // source.
    @SuppressLint("NewApi")
    public static SpaceInfo getSpaceInfo(String directory) {
        SpaceInfo space = new SpaceInfo();

        File file1 = new File(directory);

        if (!file1.exists()) {
            return space;
        }

        File file = new File(directory);
        space.usableBytes = file.getUsableSpace();
        space.totalBytes = file.getTotalSpace();

        return space;
    }

    // Three-way check used by contentEqualsRoughly. It throws for a null, missing or directory
    // argument, returns 0 when lengths differ and +1 when both resolve to the same canonical file.
    // It returns -1 for two distinct files of equal length, whose contents are not read here.
    public static int compareFiles(File aFile, File bFile) throws IOException {
        if (aFile == null) {
            throw new NullPointerException("File1 must not be null");
        }
        if (bFile == null) {
            throw new NullPointerException("File2 must not be null");
        }
        if (!aFile.exists()) {
            throw new FileNotFoundException(aFile + " is not found");
        }
        if (!bFile.exists()) {
            throw new FileNotFoundException(bFile + " is not found");
        }
        if (aFile.isDirectory() || bFile.isDirectory()) {
            throw new IOException("Can't compare directories, only files");
        }

        if (aFile.length() != bFile.length()) {
            //if fileOne's length and fileTwo are not same, they are not same.
            final String error = "length not equal, file1:" + aFile.length() + ", file2:" + bFile.length();
            log.debug(error);
            return 0;
        }

        if (aFile.getCanonicalFile().equals(bFile.getCanonicalFile())) {
            return +1;
        }

        return -1;
    }

    // Appends str to file, creating the parent directory and the file as needed, and syncs the
    // data to storage. A null str returns before anything is created. The bytes come from
    // String.getBytes, so the platform default charset sets the encoding.
    public static void writeStringToFile(File file, String str) throws IOException {
        if (str == null) {
            return;
        }

        InputStream in = new ByteArrayInputStream(str.getBytes());
        // With append fixed to true, existing content is kept and str is added at the end.
        boolean append = true;

        if (!ensureParentDirectory(file)) {
            throw new IOException("EnsureParentDirectoryOfFile failed, path: " + file);
        }

        FileOutputStream output = null;

        try {
            output = new FileOutputStream(file, append);

            byte[] buffer = new byte[1024 * 4];
            int number;
            while (-1 != (number = in.read(buffer))) {
                output.write(buffer, 0, number);
            }
            output.flush();
            output.getFD().sync();

        } finally {
            k1_2.e(output);
        }
    }
}
