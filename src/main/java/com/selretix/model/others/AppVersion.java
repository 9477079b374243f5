package com.selretix.model.others;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * APP 当前版本号
 */
public class AppVersion implements Serializable {
    /**
     * Java serialization compares this value on read, so changing it makes previously serialized
     * AppVersion instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 2555695828094490420L;

    /**
     * The annotation pins the JSON key, so renaming the Java field alone does not change the wire
     * format.
     */
    @JSONField(name = "phone_os")
    private Integer phone_os;

    @JSONField(name = "version_no")
    private Integer version_no;

    @JSONField(name = "version_name")
    private String version_name;

    /**
     * Kept as a nullable Long, so an absent value stays null instead of becoming 0.
     */
    @JSONField(name = "release_date")
    private Long release_date;

    @JSONField(name = "update_content")
    private String update_content;

    @JSONField(name = "copyright")
    private String copyright;

    @JSONField(name = "download_url")
    private String download_url;

    public Integer getPhone_os() {
        return phone_os;
    }

    public void setPhone_os(Integer phone_os) {
        this.phone_os = phone_os;
    }

    public Integer getVersion_no() {
        return version_no;
    }

    public void setVersion_no(Integer version_no) {
        this.version_no = version_no;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public Long getRelease_date() {
        return release_date;
    }

    public void setRelease_date(Long release_date) {
        this.release_date = release_date;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
