package app.network;

import android.content.Context;
import android.widget.ImageView;

import d.b.a.b_2;
import d.b.a.e_2;
import d.b.a.i;

/**
 * Loads profile images into views; failures are printed and not rethrown.
 */
public class ImageLoader {

	public static ImageLoader instance;
	
	/**
	 * Lazily created without locking, so concurrent first calls may create two.
	 */
	public static ImageLoader getInstance() {
		if (instance  == null) {
			instance = new ImageLoader();
		}
		return instance;
	}
	
	public void load(Context context, String imageName, ImageView imageView) {
		try
		{
		i iManager = e_2.e(context);
		String reportUrl = ProfileUrls.REPORT_URL;
		// The name is appended directly to the base URL, so it must be a relative path.
		b_2 reqBuilder = iManager.d("https://server.example/" + imageName);
		reqBuilder.m = true;	
		reqBuilder.h();
		reqBuilder.i(imageView);
		
		}catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public void loadSmall(Context context, String imageName, ImageView imageView) {
		// The thumbnail sits in a "small/" folder beside the full image
		String imageFile = imageName.substring(imageName.lastIndexOf('/')+1, imageName.length());
		// Replaces every occurrence of the file name, not just the last one.
		String imageUrl =  imageName.replace(imageFile, "");
		String endpoint = (new StringBuilder(String.valueOf(imageUrl))).append("small/").append(imageFile).toString();
		try
		{
		i iManager = e_2.e(context);
		b_2 reqBuilder = iManager.d(endpoint);
		reqBuilder.m = true;	
		reqBuilder.h();
		reqBuilder.i(imageView);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
