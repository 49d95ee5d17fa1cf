/*
 * Builds request bodies for server calls and forwards requests to another IRequestServer. The
 * builders look up an ordered list of parameter names in Constant.paramsMap by a key and pair them
 * by position with the given values, then add extra string or file parts. The result is either a
 * loopj RequestParams or an HttpClient multipart HttpEntity. The three handle methods pass every
 * argument unchanged to the RequestServer instance captured when the singleton is first created,
 * so callers build parameters here and send them through the same object.
 */
package com.example.administrator.yao.request;

import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/*主要用来对request参数的包装 创建*/
public class RequestServerManager implements IRequestServer{
    /**
     * Created lazily by getInstance with no locking; once set it is reused for the life of the
     * process.
     */
    private static RequestServerManager instance;
    /**
     * Target of all three request methods; fixed at construction and never replaced.
     */
    private IRequestServer iRequestServer;

    private RequestServerManager(IRequestServer iRequestServer) {
        this.iRequestServer = iRequestServer;
    }

    public static RequestServerManager getInstance() {
        if (instance == null) {
            instance = new RequestServerManager(RequestServer.getInstance());
        }
        return instance;
    }



    /*按key对应的参数名组装参数, 并附加字符串参数和文件参数*/
    public RequestParams getRequestParams(String key, HashMap<String,File> unKnowValueMap ,HashMap<String,String> unKnowValueMapString,
                                          String... paramsValue){
        // Names come from Constant.paramsMap by position: if the names for key are {a, b} and the
        // values are ("1", "2"), params get a=1 and b=2. paramsValue must not be longer than the
        // name array, or values[i] throws ArrayIndexOutOfBoundsException. An unknown key skips the
        // positional values entirely, and only the two maps below are added.
        RequestParams params = new RequestParams();
        String[] values = Constant.paramsMap.get(key);
        if(values != null){
            for(int i=0;i<paramsValue.length;i++){
                params.put(values[i],paramsValue[i]);
            }
        }
        if(unKnowValueMapString != null){
            Iterator iter = unKnowValueMapString.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                try {
                    // A failing entry, such as a null value whose toString throws, is printed and
                    // skipped, so the remaining entries are still added.
                    params.put(entry.getKey().toString(), entry.getValue().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if(unKnowValueMap != null){
            Iterator iter = unKnowValueMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                File f = (File)entry.getValue();
                // Null or missing files are skipped silently, so the request goes out without that
                // part instead of failing.
                if(f != null && f.exists()){
                    try {
                        params.put(entry.getKey().toString(), "application/octet-stream", f);
                        // Both flags are set on the whole RequestParams each time a file is added,
                        // so they apply to the entire request once any file is present.
                        // setUseJsonStreamer(false) keeps the body as multipart form data so the
                        // file part is sent.
                        params.setHttpEntityIsRepeatable(true);
                        params.setUseJsonStreamer(false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }
    /*按key对应的参数名组装参数*/
    public RequestParams getRequestParams(String key, String... paramsValue){
        // Same positional pairing as the overload above, with no extra string or file entries.
        RequestParams params = new RequestParams();
        String[] values = Constant.paramsMap.get(key);
        if(values != null){
            for(int i=0;i<paramsValue.length;i++){
                params.put(values[i],paramsValue[i]);
            }
        }
        // Prints the assembled parameters to standard output on every call.
        System.out.println("key======"+params.toString());
        return params;
    }
    /*返回空的参数*/
    public RequestParams getRequestParamsP(String key, String... paramsValue){
        // Returns a new RequestParams with no entries; key and paramsValue are not read.
        RequestParams params = new RequestParams();
        return params;
    }

    /*组装文本和文件的multipart参数*/
    public static HttpEntity GetMultipartEntity(String key, List<Map<String,File>> filesList, String... paramsValue){
        // Text parts use the positional names from Constant.paramsMap and are encoded as UTF-8
        // plain text; as above, passing more values than names throws.
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        String[] values = Constant.paramsMap.get(key);
        if(values != null){
            for(int i=0;i<paramsValue.length;i++){
                builder.addTextBody(values[i],paramsValue[i], ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            }
        }
        // Each map in the list can hold several files, and every entry becomes a file part named
        // by its map key. There is no existence check here, so a missing file only surfaces when
        // the entity is written.
        if(filesList != null && filesList.size() > 0){
            for(int i=0;i<filesList.size();i++){
                Map<String,File> mapFile = filesList.get(i);
                Set<Map.Entry<String,File>> entries = mapFile.entrySet();
                for (Map.Entry<String, File> entry : entries) {
                    builder.addPart(entry.getKey(), new FileBody(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    /*组装文件和文本的multipart参数*/
    public static HttpEntity GetMultipartEntity(String key, String[] imageKey,File[] files, String... paramsValue){
        // File parts are added first, then text parts. imageKey and files are matched by index:
        // files must have at least imageKey.length entries, and a null imageKey throws.
        MultipartEntity httpentity = new MultipartEntity();
        //赋值文件
        for(int i=0;i<imageKey.length;i++) {
            FileBody fileBody = new FileBody(files[i]);
            //赋值文件类型参数
            httpentity.addPart(imageKey[i], fileBody);
        }
        String[] values = Constant.paramsMap.get(key);
        if(values != null){
            for(int i=0;i<paramsValue.length;i++){
                //赋值字符类型参数
                try {
                    // If the encoding fails, the error is printed and only that one text part is
                    // left out.
                    httpentity.addPart(values[i], new StringBody(paramsValue[i], Charset.forName("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return httpentity;
    }

    @Override
    public <T extends IBaseResponse> void handleMethod(GBaseActivity gBaseActivity,
                                                       MaterialListView materialListView,
                                                       SuperSwipeRefresh swipeRefresh,
                                                       boolean isLoadMore,
                                                       String url,
                                                       String tokenAct,
                                                       RequestParams requestParams,
                                                       Class<T> instanceClass,
                                                       ICallBackForRequestServer<T> callBack) {
       // Pure delegation to the wrapped server, which does the POST-style handling and invokes
       // callBack.
       iRequestServer.handleMethod(gBaseActivity,
                materialListView,
                swipeRefresh,
                isLoadMore,
                url,
                tokenAct,
                requestParams,
                instanceClass,
                callBack);
    }

    @Override
    public <T extends IBaseResponse> void handleMethodGet(GBaseActivity gBaseActivity,
                                                          MaterialListView materialListView,
                                                          SuperSwipeRefresh swipeRefresh,
                                                          boolean isLoadMore,
                                                          String url,
                                                          String tokenAct,
                                                          RequestParams requestParams,
                                                          Class<T> instanceClass,
                                                          ICallBackForRequestServer<T> callBack) {
        // Same delegation as handleMethod, routed to the wrapped server's GET variant.
        iRequestServer.handleMethodGet(gBaseActivity,
                materialListView,
                swipeRefresh,
                isLoadMore,
                url,
                tokenAct,
                requestParams,
                instanceClass,
                callBack);
    }

    @Override
    public <T extends IBaseResponse> void handleMethodMultipart(String url, HttpEntity httpentity, Class<T> instanceClass,
                                                                ICallBackForRequestServer<T> callBack,String tokenAct) {
        // Forwards an entity built by GetMultipartEntity; note that tokenAct is the last argument
        // here, unlike in the other two methods.
        iRequestServer.handleMethodMultipart(url,httpentity, instanceClass, callBack,tokenAct);
    }

}
