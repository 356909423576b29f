package code.hanyu.com.inaxafsapp.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Multipart 表单参数
 */
public class PartMapUtils {

    /**
     * A null value is sent as an empty text, since Retrofit refuses null part values.
     */
    public static RequestBody getTextRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public static RequestBody getImageRequestBody(String filePath) {
        return RequestBody.create(MediaType.parse("image/png"), new File(filePath));
    }
}
