package com.zh.common.http;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Calls of the common library: plain file download and file upload.
 */
public interface INetService {

    /**
     * Downloads the file at an absolute URL. Not @Streaming on purpose: the observers read
     * body.byteStream() in onNext, on the main thread, so the body is read completely on the IO
     * thread first.
     */
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * Uploads one file as the multipart part "file" to file/upload.
     */
    @Multipart
    @POST("file/upload")
    Observable<OSSUploadUrlBean> upload(@Header("sessionId") String sessionId, @Part MultipartBody.Part file);
}
