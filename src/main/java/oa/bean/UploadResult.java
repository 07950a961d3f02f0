package oa.bean;

import java.io.File;

/**
 * Outcome of saving an uploaded or downloaded file under the webapp.
 */
public class UploadResult {
	private boolean success;
	private String errorMessage;
	private File savedFile;
	/**
	 * Path relative to the webapp root, e.g. "upload/abc.jpg".
	 */
	private String relativePath;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public File getSavedFile() {
		return savedFile;
	}

	public void setSavedFile(File savedFile) {
		this.savedFile = savedFile;
	}

	public String getRelativePath() {
		return relativePath;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}
}
