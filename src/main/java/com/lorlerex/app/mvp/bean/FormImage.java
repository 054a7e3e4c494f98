/*
 * Describes one image upload part for a multipart form, built from a local file path. The field
 * name defaults to "uploadFileName" and the file name to "pic.jpg". The bytes come from decoding
 * that file and encoding it again as JPEG.
 */
package com.lorlerex.app.mvp.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dodola.rocoo.Hack;

import java.io.ByteArrayOutputStream;

public class FormImage {
	private String mFilePath;
	private String mName;
	private String mMime;
	private String mFileName;

	public FormImage(String filePath) {
		this.mFilePath = filePath;
		mName = "uploadFileName";
		this.mFileName = "pic.jpg";
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getFileName() {
		return mFileName;
	}

	public String getMime() {
		return "image/jpeg";
	}

	public String getName() {
		return mName;
	}

	public byte[] getValue() {
		// Reads and re-encodes the whole file on every call, at JPEG quality 80 out of 100. A file
		// that cannot be decoded gives null.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// The whole image is decoded at full size into memory before it is encoded again.
		Bitmap photo = BitmapFactory.decodeFile(mFilePath);
		if (photo == null) {
			return null;
		}
		// The bytes are JPEG whatever the source format was, which matches the type getMime
		// reports.
		photo.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
		return outStream.toByteArray();
	}

	public void setFileName(String fileName) {
		this.mFileName = fileName;
	}

	public void setMime(String mime) {
		this.mMime = mime;
	}

	public void setName(String name) {
		this.mName = name;
	}
}
