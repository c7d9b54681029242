/*
 * Stand-in for xUtils 2's RequestParams (xUtils 2 is not served by any registry): the body
 * fields of a request, text values and files. HttpUtils sends them as a multipart body when a
 * file is among them, as a form otherwise.
 */
package com.lidroid.xutils.http;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final FormBody.Builder form = new FormBody.Builder();
    private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFile;

    public void addBodyParameter(String name, String value) {
        form.add(name, value);
        multipart.addFormDataPart(name, value);
    }

    public void addBodyParameter(String name, File file, String fileName, String mimeType) {
        multipart.addFormDataPart(name, fileName, RequestBody.create(MediaType.parse(mimeType), file));
        hasFile = true;
    }

    /** The body HttpUtils sends: multipart when a file was added, a form otherwise. */
    public RequestBody toBody() {
        return hasFile ? multipart.build() : form.build();
    }
}
