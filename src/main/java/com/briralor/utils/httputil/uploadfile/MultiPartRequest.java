package com.briralor.utils.httputil.uploadfile;

import java.io.File;
import java.util.Map;

/**
 * @see MultiPartRequest 多文件上传时的请求接口
 *  
 */
public interface MultiPartRequest {
    
    /**
     * 添加带String类型的map到MultiPart Request
     * @param key
     * @param value
     */
    public void addStringUpload(String key, String value);
 
    /**
     * 添加带文件的map到MultiPart Request
     * @param param
     * @param file
     */
    public void addFileUpload(String param, File file);
 
    /**
     * String参数
     * @return String 参数
     */
    public Map<String, String> getStringUploads();
 
    /**
     * 文件参数
     * @return file参数
     */
    public Map<String, File> getFileUploads();
}
