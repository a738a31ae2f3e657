/*
 * Loads a native library by name, trying the plain name first, then the name with each ABI the
 * device reports appended in order, and finally the armeabi-v7a suffix; only that last failure is
 * thrown, earlier ones are just printed.
 */
package com.netease.share.media.internal.nativeloader;

import android.os.Build;


public final class NativeLibraryLoader {
	
    public static void loadLibrary(String encodeName) throws UnsatisfiedLinkError
    {
        try {
        	System.loadLibrary(encodeName);
            return;
        } catch (UnsatisfiedLinkError e) {
        	e.printStackTrace();
        }

		String[] abis = null;
		// SUPPORTED_ABIS exists from API 21; older devices fall back to the single CPU_ABI.
		if (Build.VERSION.SDK_INT>=21) {
			abis= Build.SUPPORTED_ABIS;
		}
		if (abis==null) {
			abis= new String[]{Build.CPU_ABI};
		}

        boolean found = false;
        for (String abi : abis) {
            try {
            	System.loadLibrary(encodeName + "_" + abi);
                found = true;
            } catch (UnsatisfiedLinkError e) {
            	e.printStackTrace();
            }
            if (found) {
                break;
            }
        }

        if (!found) {
            try {
            	System.loadLibrary(encodeName + "_armeabi-v7a");
            } catch (UnsatisfiedLinkError e) {
                throw new UnsatisfiedLinkError("Can not load " + encodeName + " library. \n");
            }
        }
    }

}
