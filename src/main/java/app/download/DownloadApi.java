package app.download;

import app.nullness.NonNull;
import app.nullness.Nullable;
import app.remote.RemoteCall;
import app.request.HttpGet;
import app.request.RequestUrl;
import app.request.StreamBody;

import okhttp3.ResponseBody;

/**
 * 文件下载接口
 */
public interface DownloadApi {
    /**
     * Fetches the given url and returns its raw response body.
     */
    @StreamBody
    @HttpGet
    @NonNull
    RemoteCall<ResponseBody> fetch(@RequestUrl @Nullable String url);
}
