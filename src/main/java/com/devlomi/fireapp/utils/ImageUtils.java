package com.devlomi.fireapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import io.trbl.blurhash.BlurHash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails travel as base64 text.
 */
public class ImageUtils {
    /**
     * Null for no thumbnail.
     */
    public static byte[] decodeThumb(String thumb) {
        // Base64.decode throws IllegalArgumentException for text that is not valid base64.
        return thumb == null ? null : Base64.decode(thumb, Base64.DEFAULT);
    }

    /** Null for no thumbnail. */
    public static Bitmap decodeThumbnail(String thumb) {
        byte[] bytes = decodeThumb(thumb);
        // decodeByteArray returns null for bytes that are not an image.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A small thumbnail stretched to the screen's width, to stand in until the picture loads. */
    public static Bitmap prepareThumbnail(Context context, Bitmap thumbnail) {
        if (thumbnail == null) return null;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The height keeps the aspect ratio: a 40x30 thumbnail on a 1080-pixel screen becomes
        // 1080x810. Math.max keeps very wide images at least 1 pixel high, which
        // createScaledBitmap needs.
        return Bitmap.createScaledBitmap(thumbnail, width, Math.max(1, width * thumbnail.getHeight() / thumbnail.getWidth()), true);
    }

    /** Stores the picture at sourcePath into destination as a JPEG. */
    public static void compressImage(String sourcePath, File destination) {
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        try (FileOutputStream out = new FileOutputStream(destination)) {
            // Quality 80 of 100. A write failure is printed and swallowed, and callers are not
            // told.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The base64 thumbnail of a picture file, or of a video's first frame when isImage is false. */
    public static String encodeFileThumbnail(String path, boolean isImage) {
        return encodeThumbnail(isImage ? ThumbnailEncoder.loadImage(path) : decodeBitmap(path));
    }

    /** A video's first frame. */
    public static Bitmap decodeBitmap(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            // A bad path or unreadable video gives null, so no thumbnail.
            return null;
        } finally {
            try {
                // release declares IOException on newer API levels. It is ignored because the
                // frame has already been taken.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /** The small base64 picture that stands for the image until it loads; null without one. */
    public static String encodeThumbnail(Bitmap bitmap) {
        return bitmap == null ? null : ThumbnailEncoder.toBase64(ThumbnailEncoder.toThumbnail(bitmap));
    }

    /** The BlurHash of the image, a short text the receiver can draw as a blurred preview. */
    public static String encodeBlurHash(Bitmap bitmap) {
        if (bitmap == null) return null;
        // One int per pixel, so a 1000x1000 bitmap takes 4 MB here.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 4 by 3 components give 12 in total. The hash is 6 + 2 × 11 = 28 characters; more
        // components give more detail and a longer string.
        return BlurHash.encode(pixels, bitmap.getWidth(), bitmap.getHeight(), 4, 3);
    }
}
