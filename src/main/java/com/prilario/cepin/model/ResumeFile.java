/*
 * Tracks one resume attachment. It holds server-side ids, names, a path and an attachment size,
 * plus client-side upload state: file name, type, id, byte size, a progress value and a status,
 * along with a local file path, a bitmap flag, a cached Bitmap and a progress listener. Equality
 * is decided only by fileId, so two objects with the same non-empty fileId count as the same
 * attachment. The listener and the Bitmap are transient, so Java serialization drops them and a
 * deserialized copy has both as null; all other fields survive.
 */
package com.prilario.cepin.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description: 简历附件
 * 
 */
public class ResumeFile implements Serializable {
	private static final long serialVersionUID = 9180777378122745142L;
	private int Id;
	private String ResumeId;
	private String Name;
	private String fileName;
	private String fileType;
	private String fileId;
	private long fileSize;
	/**
	 * Progress is an int, separate from fileSize, which is a long byte count. The status comment
	 * below ties a value of 100 to the submit state.
	 */
	private int uploadloadSize;
	private String FilePath;
	private int AttachmentSize;
	private int uploadStutes;
	//0 上传中 1上传结束 -1提交文件(uploadloadSize=100)
	
	public int getAttachmentSize() {
		return AttachmentSize;
	}

	public void setAttachmentSize(int attachmentSize) {
		AttachmentSize = attachmentSize;
	}

	public int getUploadStutes() {
		return uploadStutes;
	}

	public void setUploadStutes(int uploadStutes) {
		this.uploadStutes = uploadStutes;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return FilePath;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getUploadloadSize() {
		return uploadloadSize;
	}

	public void setUploadloadSize(int uploadloadSize) {
		this.uploadloadSize = uploadloadSize;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getResumeId() {
		return ResumeId;
	}

	public void setResumeId(String resumeId) {
		ResumeId = resumeId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	private String localfilePath;
	/**
	 * Transient, so after deserialization this is null until setL is called again.
	 */
	private transient uploadListerner listener;

	public String getLocalfilePath() {
		return localfilePath;
	}

	public void setLocalfilePath(String localfilePath) {
		this.localfilePath = localfilePath;
	}

	public boolean isHasBitmap() {
		return isHasBitmap;
	}

	public void setHasBitmap(boolean isHasBitmap) {
		this.isHasBitmap = isHasBitmap;
	}

	/**
	 * Not transient, unlike locationBitmap, so a deserialized copy can report true here while
	 * getLocationBitmap() returns null.
	 */
	private boolean isHasBitmap;
	
	@Override
	public boolean equals(Object o) {
		
		if(o!=null&&this!=null){
			
			ResumeFile resumefile = (ResumeFile) o; 
			// When either fileId is null or empty the result is false. Until fileId is set, list
			// lookups such as contains or remove therefore never match an attachment, not even the
			// same instance.
			if (!TextUtils.isEmpty(getFileId())&&!TextUtils.isEmpty(resumefile.getFileId()))
				if (getFileId().equals(resumefile.getFileId())) {
					return true;
				}
			
		}
		return false;
	}

	/**
	 * Single-method callback stored in the transient listener field and reached through getL and
	 * setL. The length argument is whatever value the caller passes.
	 */
	public interface uploadListerner {

		void uploadListerner(long length);
	}

	public uploadListerner getL() {
		return listener;
	}

	public void setL(uploadListerner listener) {
		this.listener = listener;
	}

	public Bitmap getLocationBitmap() {
		return locationBitmap;
	}

	public void setLocationBitmap(Bitmap locationBitmap) {
		this.locationBitmap = locationBitmap;
	}

	/**
	 * Transient because a Bitmap is not part of the serialized form. It must be reloaded after
	 * deserialization.
	 */
	private transient Bitmap locationBitmap;

}
