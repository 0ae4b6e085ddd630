/*
 * Retrofit GET to the given full url; @Streaming leaves the body unbuffered, so large files can be
 * read incrementally.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

/**
 * 文件下载接口
 */
public interface DownloadApi {
    @Streaming
    @GET
    @NonNull
    Observable<ResponseBody> fetch(@Url @Nullable String url);
}
