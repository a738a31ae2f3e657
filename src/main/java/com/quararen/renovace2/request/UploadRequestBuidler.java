/*
 * Collects upload entries, each a form key, a file name and a File, and turns them into OkHttp
 * multipart pieces. buildParts makes one form-data part per entry, in the order the entries were
 * added. buildPart and toRequestBody use only the first entry and throw IllegalArgumentException
 * when no entry has been added. hasMultipleFiles reports whether more than one entry is stored.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.client.ClientConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadRequestBuidler extends RequestBuilder<UploadRequestBuidler> {

    /**
     * Entries are kept in the order added, and repeated keys stay as separate entries.
     */
    private List<FileInput> files = new ArrayList<>();

    public UploadRequestBuidler(Class<? extends ClientConfig> clientConfigCls) {
        super(RequestType.UploadFile, clientConfigCls);
    }

    /**
     * 批量添加上传的key-fileName-value组
     *
     * @param key  后台约定的key值
     * @param map  本地的文件集,key为文件名,value为File
     */
    public UploadRequestBuidler addFiles(String key, Map<String, File> map) {
        // Every map entry becomes one FileInput under the same form key. Their order follows the
        // map's own iteration order, which a HashMap does not fix.
        for (String value : map.keySet()) {
            this.files.add(new FileInput(key, value, map.get(value)));
        }
        return this;
    }

    /**
     * 添加上传的key-fileName-value组
     *
     * @param key  后台约定的key值
     * @param fileName 文件名
     * @param file 本地的文件
     */
    public UploadRequestBuidler addFile(String key, String fileName, File file) {
        this.files.add(new FileInput(key, fileName, file));
        return this;
    }

    /**
     * Returns true only for two or more entries; zero or one entry gives false.
     */
    public boolean hasMultipleFiles() {
        return this.files.size() > 1;
    }

    public RequestBody toRequestBody() {
        if (this.files.isEmpty())
            throw new IllegalArgumentException("you cannot upload an empty file");

        // Only the first entry's file is sent, as a bare body typed multipart/form-data, with no
        // key or file name attached.
        return RequestBody.create(MultipartBody.FORM, this.files.get(0).file);
    }

    public MultipartBody.Part buildPart() {
        if (this.files.isEmpty())
            throw new IllegalArgumentException("you cannot upload an empty file");

        return createPart(this.files.get(0));
    }

    private MultipartBody.Part createPart(FileInput fileInput) {
        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, fileInput.file);
        // The form field name is the stored key, and the stored file name goes with the part.
        return MultipartBody.Part.createFormData(fileInput.key, fileInput.fileName, fileBody);
    }

    /**
     * With no entries this returns an empty list rather than throwing.
     */
    public List<MultipartBody.Part> buildParts() {
        List<MultipartBody.Part> res = new ArrayList<>(this.files.size());
        for (FileInput file : this.files) {
            res.add(createPart(file));
        }
        return res;
    }

    /**
     * Plain holder for one upload entry; its public fields can be changed after the entry is
     * added.
     */
    public static class FileInput {

        public String key;
        public String fileName;
        public File file;

        public FileInput(String key, String fileName, File file) {
            this.key = key;
            this.fileName = fileName;
            this.file = file;
        }

        @Override
        public String toString() {
            return "FileInput{" +
                    "key='" + key + '\'' +
                    ", filename='" + fileName + '\'' +
                    ", file=" + file +
                    '}';
        }
    }
}
