package com.zh.common.di.module;

import android.text.TextUtils;

import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.exception.ResponseTransformer;
import com.zh.common.http.INetService;
import com.zh.common.http.OSSUploadUrlBean;
import com.zh.common.schedulers.SchedulerProvider;
import com.zh.common.utils.SpUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a local file (the avatar) to the server: a multipart POST to file/upload with the file
 * as the part "file" and the sessionId header. The answer is an OSSUploadUrlBean whose
 * data.bussData.fileKey names the stored file.
 */
@Module
public class FileUploadModule {
    private final ClientModule clientModule;

    public FileUploadModule(ClientModule clientModule) {
        this.clientModule = clientModule;
    }

    @Provides
    public FileUploadModule provideFileUpload(ClientModule clientModule) {
        return new FileUploadModule(clientModule);
    }

    /**
     * Uploads the file at localFilePath for the fragment's screen; the observer gets the server's
     * answer, or an ApiException when the file is missing or the call fails.
     */
    public void startUploadFile(BaseFragment fragment, String localFilePath, BaseObserver_mvc<OSSUploadUrlBean> observer) {
        Observable<OSSUploadUrlBean> upload;
        File file = TextUtils.isEmpty(localFilePath) ? null : new File(localFilePath);
        if (file == null || !file.isFile()) {
            upload = Observable.error(new FileNotFoundException("no file to upload: " + localFilePath));
        } else {
            RequestBody body = RequestBody.create(mediaTypeOf(file), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            upload = clientModule.createRequest(INetService.class)
                    .upload(SpUtil.getStringSF("sessionId"), part);
        }
        upload.compose(ResponseTransformer.<OSSUploadUrlBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<OSSUploadUrlBean>applySchedulers())
                .subscribe(observer);
    }

    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.parse("application/octet-stream");
    }
}
