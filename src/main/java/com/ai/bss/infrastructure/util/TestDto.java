/*
 * Holds a set of text fields, one Long and one Date as a plain bean with no logic beyond
 * assignment and return. When serialized with Jackson, createDate follows its format annotation.
 */
package com.ai.bss.infrastructure.util;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
 * No constructor is declared, so Java supplies a public no-argument one; a new instance has every
 * field null until its setter is called.
 */
public class TestDto {

    /**
     * String fields keep text exactly as set; nothing here trims, validates or checks length.
     */
    private String     apkVersion;
    /**
     * Only stored; no checksum is computed or compared in this class.
     */
    private String apkFileMd5;
    private String softwareApkName;
    private String softwareApkId;
    private String softwareUrl;
    private String apkUrl;

    private String                 apkVersionDesc;
    /**
     * Kept as text, so no unit or number conversion happens here; "10MB" and "10485760" are both
     * accepted unchanged.
     */
    private String                 fileSize;
    /**
     * Jackson writes and reads this date to the second in GMT+8: an instant at 00:30:00.750 UTC is
     * written with the time 08:30:00, and the milliseconds are dropped. Parsing uses the same
     * pattern and zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date                   createDate;
    /**
     * The only numeric field; it is a boxed Long, so it stays null until set.
     */
    private Long                   softwareId;
    private String                 apkStatus;
    private String                  applicationType;
    private String              applicationVersion;
    private String              softwareType;
    private String              dependency;
    private String              productId;
    private String              specName;
    private String cpu;
    private String              developmentLanguage;
    private String              commProtocolType;
    private String                 name;
    private String              description;
    private String              inputParam;
    private String               outputParam;
    private String                                       apkType;
    private String                                     startupParam;
    private String                                     script;
    /**
     * Each of the 28 fields has exactly one setter and one getter below.
     */
    private String customerId;

    /**
     * Setters assign the argument as given, null included, with no checks or side effects.
     */
    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setApkFileMd5(String apkFileMd5) {
        this.apkFileMd5 = apkFileMd5;
    }

    public void setSoftwareApkName(String softwareApkName) {
        this.softwareApkName = softwareApkName;
    }

    public void setSoftwareApkId(String softwareApkId) {
        this.softwareApkId = softwareApkId;
    }

    public void setSoftwareUrl(String softwareUrl) {
        this.softwareUrl = softwareUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setApkVersionDesc(String apkVersionDesc) {
        this.apkVersionDesc = apkVersionDesc;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Stores the caller's Date object itself, so changing that object later also changes this
     * bean's date.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setSoftwareId(Long softwareId) {
        this.softwareId = softwareId;
    }

    public void setApkStatus(String apkStatus) {
        this.apkStatus = apkStatus;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDevelopmentLanguage(String developmentLanguage) {
        this.developmentLanguage = developmentLanguage;
    }

    public void setCommProtocolType(String commProtocolType) {
        this.commProtocolType = commProtocolType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInputParam(String inputParam) {
        this.inputParam = inputParam;
    }

    public void setOutputParam(String outputParam) {
        this.outputParam = outputParam;
    }

    public void setApkType(String apkType) {
        this.apkType = apkType;
    }

    public void setStartupParam(String startupParam) {
        this.startupParam = startupParam;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Getters return the stored field directly; a field that was never set returns null.
     */
    public String getApkVersion() {
        return apkVersion;
    }

    public String getApkFileMd5() {
        return apkFileMd5;
    }

    public String getSoftwareApkName() {
        return softwareApkName;
    }

    public String getSoftwareApkId() {
        return softwareApkId;
    }

    public String getSoftwareUrl() {
        return softwareUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApkVersionDesc() {
        return apkVersionDesc;
    }

    public String getFileSize() {
        return fileSize;
    }

    /**
     * Returns the same Date object held here, so a caller that mutates it changes this bean too.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * May be null; unboxing it to a primitive long without a check throws NullPointerException.
     */
    public Long getSoftwareId() {
        return softwareId;
    }

    public String getApkStatus() {
        return apkStatus;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public String getDependency() {
        return dependency;
    }

    public String getProductId() {
        return productId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDevelopmentLanguage() {
        return developmentLanguage;
    }

    public String getCommProtocolType() {
        return commProtocolType;
    }

    /**
     * Under Jackson's default bean naming, each getter's value appears in JSON under its field
     * name, so getName gives "name".
     */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getInputParam() {
        return inputParam;
    }

    public String getOutputParam() {
        return outputParam;
    }

    public String getApkType() {
        return apkType;
    }

    public String getStartupParam() {
        return startupParam;
    }

    public String getScript() {
        return script;
    }

    /**
     * Like the other strings, customerId is returned exactly as it was set.
     */
    public String getCustomerId() {
        return customerId;
    }
}
