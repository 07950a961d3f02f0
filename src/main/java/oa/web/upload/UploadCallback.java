/*
 * Handles uploaded multipart files along with the model and the servlet request and response. It
 * has one overload for a single file and one for an array of files.
 */
package oa.web.upload;

import java.io.IOException;
import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.Model;
import org.springframework.web.multipart.MultipartFile;

public  interface UploadCallback {
	
		public abstract String callback(Model model,MultipartFile  multipartFile,HttpServletRequest request, HttpServletResponse response) throws ParseException, IOException;
		
		/**
		 * The array overload returns a String just as the single-file one does, and may throw
		 * ParseException or IOException.
		 */
		public abstract String callback(Model model,MultipartFile[] multipartFiles,HttpServletRequest request, HttpServletResponse response) throws ParseException, IOException;
}
