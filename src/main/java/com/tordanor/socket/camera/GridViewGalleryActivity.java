package com.tordanor.socket.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the snapshots in the folder of extra "images_path" as a grid of thumbnails, newest first.
 * Extra "snap" is the camera's UID; its nick name (or the UID) is the title.
 */
public class GridViewGalleryActivity extends AppCompatActivity {
	private final List<File> mFiles = new ArrayList<File>();
	private int mThumbSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_gallery);

		String uid = getIntent().getStringExtra("snap");
		DeviceInfo dev = CameraUtils.getCameraDevInfo(uid);
		((ViewBar) findViewById(R.id.viewbar)).settilteText(dev != null ? dev.NickName : uid);

		File[] files = new File(getIntent().getStringExtra("images_path")).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile())
					mFiles.add(f);
			}
		}
		// Names are IMG_yyyyMMdd_HHmmss.jpg, so the reverse name order is newest first.
		Collections.sort(mFiles, Collections.reverseOrder());
		mThumbSize = getResources().getDisplayMetrics().widthPixels / 3;

		GridView gridView = findViewById(R.id.gv_snapshots);
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return mFiles.size();
			}

			@Override
			public Object getItem(int position) {
				return mFiles.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = (ImageView) convertView;
				if (image == null) {
					image = new ImageView(GridViewGalleryActivity.this);
					image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mThumbSize));
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				image.setImageBitmap(thumbnail(mFiles.get(position)));
				return image;
			}
		});
	}

	/** Decodes the picture scaled down to about the cell size; null when it is no picture. */
	private Bitmap thumbnail(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, mThumbSize));
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
