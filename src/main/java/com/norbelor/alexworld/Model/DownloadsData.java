/*
 * A plain holder for one downloadable item: its row number, subject and file reference.
 */
package com.norbelor.alexworld.Model;

/**
 * One downloadable file row: its subject and file URL.
 */
public class DownloadsData {
    private int Sno;
    private String Subject;
    /**
     * The file reference is stored exactly as given and is not checked here.
     */
    private String DownloadFile;

    public int getSno() {
        return Sno;
    }

    public void setSno(int sno) {
        Sno = sno;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getDownloadFile() {
        return DownloadFile;
    }

    public void setDownloadFile(String downloadFile) {
        DownloadFile = downloadFile;
    }
}
