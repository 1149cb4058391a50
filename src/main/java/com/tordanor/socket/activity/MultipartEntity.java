/*
 * Builds a multipart/form-data HTTP body from file parts and exposes it through HttpEntity by
 * passing every call to an entity built from the collected parts. addPart reads each stream fully
 * into memory and adds it as one binary part. The first HttpEntity call afterwards builds the
 * entity once and reuses it until another part is added. Add all parts before handing this to a
 * client, because a later addition changes the body and its length.
 */
package com.tordanor.socket.activity;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * multipart/form-data 请求体，用于上传崩溃日志文件
 */
public class MultipartEntity implements HttpEntity {
    /**
     * Browser-compatible mode writes part headers the way web browsers do for form uploads.
     */
    private MultipartEntityBuilder builder = MultipartEntityBuilder.create()
            .setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
    /**
     * Cached result of builder.build(); null means it must be built again on next use.
     */
    private HttpEntity entity;

    /**
     * 添加一个文件段，流的内容会被全部读出
     */
    public void addPart(String key, String fileName, InputStream fin) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] tmp = new byte[4096];
            int l;
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((l = fin.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
            builder.addBinaryBody(key, out.toByteArray(), ContentType.APPLICATION_OCTET_STREAM, fileName);
            // Drops the cached entity so the next call rebuilds it with this part included.
            entity = null;
        } catch (IOException e) {
            // On a read failure no part is added to the body, and the stream is still closed in
            // finally.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed here whether reading worked or not, so a caller must not
                // use it afterwards.
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the entity lazily on first use after a change; every override below goes through
     * here.
     */
    private HttpEntity getEntity() {
        if (entity == null) {
            entity = builder.build();
        }
        return entity;
    }

    @Override
    public boolean isRepeatable() {
        return getEntity().isRepeatable();
    }

    @Override
    public boolean isChunked() {
        return getEntity().isChunked();
    }

    @Override
    public long getContentLength() {
        return getEntity().getContentLength();
    }

    @Override
    public Header getContentType() {
        return getEntity().getContentType();
    }

    @Override
    public Header getContentEncoding() {
        return getEntity().getContentEncoding();
    }

    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException {
        return getEntity().getContent();
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        getEntity().writeTo(outstream);
    }

    @Override
    public boolean isStreaming() {
        return getEntity().isStreaming();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void consumeContent() throws IOException {
        getEntity().consumeContent();
    }
}
