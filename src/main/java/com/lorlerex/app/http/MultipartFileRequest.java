/*
 * Serializes a multipart body in memory: text fields from getParams(), then one part per file with
 * the file's bytes copied in whole, then the closing boundary. The reply bytes are decoded with
 * the charset from the response headers and parsed into a JSONObject for the listener. Any failure
 * while building the body becomes an unchecked exception.
 */
package com.lorlerex.app.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a multipart/form-data body: the text fields of getParams() and one file part per entry of
 * the files map (part name -> {local path, file name}). The reply is parsed as JSON.
 */
public class MultipartFileRequest extends Request<JSONObject> {
    /**
     * The boundary is fixed once per process, when the class loads. getBodyContentType and getBody
     * read the same constant, so the header and the body always agree.
     */
    private static final String BOUNDARY = "----MultipartFileRequest" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    /**
     * Each value holds the local path at index 0 and the file name sent in the header at index 1.
     * An array shorter than two entries throws while the body is being built.
     */
    private final Map<String, String[]> mFiles;
    private final Response.Listener<JSONObject> mListener;

    public MultipartFileRequest(String url, Map<String, String[]> files, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mFiles = files;
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Subclasses override getParams to add text fields. Volley's default returns null,
            // which writes no text parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(out, "--" + BOUNDARY + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    // A null value is written as an empty field rather than being skipped.
                    write(out, (entry.getValue() == null ? "" : entry.getValue()) + LINE_END);
                }
            }
            if (mFiles != null) {
                for (Map.Entry<String, String[]> entry : mFiles.entrySet()) {
                    String[] file = entry.getValue();
                    write(out, "--" + BOUNDARY + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file[1] + "\"" + LINE_END);
                    write(out, "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                    // The whole file is read into memory, so a large file enlarges the request
                    // body by its full size.
                    copy(new File(file[0]), out);
                    write(out, LINE_END);
                }
            }
            // The closing delimiter is the boundary followed by "--". Without it the server cannot
            // tell where the last part ends.
            write(out, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // Volley's dispatcher reports this to the error listener.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes("UTF-8");
        out.write(bytes, 0, bytes.length);
    }

    private static void copy(File file, ByteArrayOutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file. Only the bytes actually read are copied each time.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The file is closed in finally, so it is also released when a read fails.
            in.close();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to UTF-8 when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley delivers this on the main thread by default.
        mListener.onResponse(response);
    }
}
