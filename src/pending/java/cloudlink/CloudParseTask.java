/*
 * Resolves a cloud share link on a background thread by posting it to the share-info API and
 * reporting the outcome to a Handler. startTask stores the Context and Handler and starts a named
 * thread. Its run checks connectivity and then calls requestLinkInfo, which posts the form, reads
 * the body and hands it to parseResponse. The Handler receives a Message with what 1002 whose obj
 * is a ParseResult, with type -1 when the network, the request or the response fails.
 */
package cloudlink;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.display.AppUtils;
import app.display.IoUtils;
import app.display.NetworkUtils;
import app.display.ResourceIds;

public final class CloudParseTask implements Runnable{

    /**
     * Set by the constructor and sent as the uri form field.
     */
    public String shareUrl;
    /**
     * context and handler are set only by startTask and are read on the worker thread, so run must
     * not be called before startTask.
     */
    public Context context;
    public Handler handler;

    public CloudParseTask(String url){
        shareUrl = url;
    }

    /**
     * Posts the share URL as form fields uri and root=1. The finally block sends msg to the
     * handler and shuts the client down whether the request succeeds, fails or throws.
     */
    public final void requestLinkInfo(){
        Message msg = Message .obtain();
        msg.what = 1002;
        DefaultHttpClient client = new DefaultHttpClient();
        // Stays null when parseResponse has already put its own result into msg.obj, so the
        // finally block does not overwrite it.
        ParseResult result = null;
        try {
            HttpPost request = new HttpPost("https://pan.baidu.com/api/yunlinkinfo");

            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("uri", shareUrl));
            params.add(new BasicNameValuePair("root","1"));
            // If UTF-8 encoding is unsupported the entity stays null and the request is sent
            // without a body.
            UrlEncodedFormEntity urlEntity = null;
            try {
                urlEntity = new UrlEncodedFormEntity(params,"UTF-8");
                urlEntity.setContentType("application/x-www-form-urlencoded");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            request.setEntity(urlEntity);

            HttpResponse httpResponse = client.execute(request);
            boolean suc = false;
            // Only a 200 response with an entity is parsed; any other status leaves suc false and
            // yields the type -1 result.
            if (httpResponse != null && httpResponse.getStatusLine() != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity responseEntity = httpResponse.getEntity();
                if(responseEntity != null) {
                    InputStream is = responseEntity.getContent();
                    String response = IoUtils.readUtf8(is);
                    if (LinkUtils.isDebugEnabled()) {
                        Log.d("FileSuffixParser",response);
                    }
                    suc = parseResponse(response, msg);
                }
            }

            // Covers non-200 responses, missing bodies, unknown errno values, empty lists and
            // malformed JSON, all reported here as suc false.
            if (!suc){
                result = new ParseResult("", -1, true, shareUrl);
            }

        } catch (ClientProtocolException e) {
            if (LinkUtils.isDebugEnabled()){
                e.printStackTrace();
            }
            result = new ParseResult("", -1, true, shareUrl);
        } catch (IOException e) {
            if (LinkUtils.isDebugEnabled()){
                e.printStackTrace();
            }
            result = new ParseResult("", -1, true, shareUrl);
        } catch (RuntimeException | Error e) {
            result = new ParseResult("", -1, true, shareUrl);
            throw e;
        }
        finally {
            if (result != null){
                msg.obj = result;
            }

            handler.sendMessage(msg);
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Fills msg.obj and returns true for errno 0 with a non-empty list, and also for errno -9. It
     * returns false and leaves msg.obj untouched for an empty body, any other errno, an empty list
     * or malformed JSON.
     */
    public final boolean parseResponse(String resp, Message msg){

       if (TextUtils.isEmpty(resp)){
           return false;
       }

        try {
            JSONObject obj = new JSONObject(resp);
            ParseResult result = null;
            int resultCode = obj.getInt("errno");
            if (resultCode == 0){
                JSONArray lists = obj.getJSONArray("list");
                if (lists.length() <= 0){
                    return false;
                }

                JSONObject file = lists.getJSONObject(0);
                if (file == null){
                    return false;
                }

                //取资源名称和资源的下载地址
                String bDir = file.getString("isdir");
                String name = file.getString("server_filename");
                // With more than one entry, the first entry's name is formatted into the
                // qrcode_dir_filename string resource and the result gets type 7; downloadUrl
                // defaults to the share URL.
                if (lists.length() != 1){
                    String tem = context.getResources().getString(ResourceIds.getStringId(context, "qrcode_dir_filename"), name);
                    result = new ParseResult(tem, 7, true, shareUrl);
                } else {
                    // A single entry whose isdir is anything other than "0" also gets type 7, with
                    // its own name.
                    if (!TextUtils.equals(bDir, "0")){
                        result = new ParseResult(name, 7, true, shareUrl);
                    } else {
                        // For a single file, dlink becomes downloadUrl and the type comes from the
                        // suffix of server_filename, lowercased before lookup so that differing
                        // case maps to the same type.
                        String url = file.getString("dlink");
                        String type = FileTypeUtils.getSuffix(name).toLowerCase();
                        result = new ParseResult(name, FileTypeUtils.getFileType(type), true, shareUrl, url);
                    }
                }
            } else if (resultCode == -9){
                // errno -9 counts as handled: true is returned with a type -1 result, which the
                // caller then keeps in msg.obj.
                result = new ParseResult("", -1, true, shareUrl);
            } else {//其它的服务器异常
                return false;
            }
            msg.obj = result;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startTask(Context context, Handler msgHandler){
        this.context = context;
        this.handler = msgHandler;
        Thread parseCloud = AppUtils.newNamedThread(this, "parserBaiduCloud");
        parseCloud.start();
    }

    @Override
    public void run() {
        // When offline, the failure message is sent directly and no HTTP request is made.
        if (!NetworkUtils.isNetworkConnected(context)){
            if (LinkUtils.isDebugEnabled()){
                Log.d("FileSuffixParser","net work cannot connected.");
            }
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = new ParseResult("", -1, true, shareUrl);
            handler.sendMessage(msg);
            return ;
        }
        requestLinkInfo();
    }
}
