package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

final class SegmentTask extends Task {
   private static int sIndex = 1;
   private static int sOffset;
   private static char sKey = '\u0005';
   private static char[] sTable = {};
   private AdQualityCore core;
   private ISAdQualitySegment segment;

   SegmentTask(AdQualityCore core, ISAdQualitySegment segment) {
      this.core = core;
      this.segment = segment;
   }

   // Decodes an obfuscated string pairwise using the shared cipher table.
   private static String decode(byte offset, String encoded, int length) {
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      String result;
      synchronized (CipherState.lock) {
         char[] table = sTable;
         char key = sKey;
         char[] out = new char[length];
         if (length % 2 != 0) {
            length--;
            out[length] = (char) (chars[length] - offset);
         }

         if (length > 1) {
            CipherState.index = 0;
            while (CipherState.index < length) {
               CipherState.charA = chars[CipherState.index];
               CipherState.charB = chars[CipherState.index + 1];
               if (CipherState.charA == CipherState.charB) {
                  out[CipherState.index] = (char) (CipherState.charA - offset);
                  out[CipherState.index + 1] = (char) (CipherState.charB - offset);
               } else {
                  CipherState.rowA = CipherState.charA / key;
                  CipherState.colA = CipherState.charA % key;
                  CipherState.rowB = CipherState.charB / key;
                  CipherState.colB = CipherState.charB % key;
                  if (CipherState.colA == CipherState.colB) {
                     CipherState.rowA = (CipherState.rowA + key - 1) % key;
                     CipherState.rowB = (CipherState.rowB + key - 1) % key;
                     int first = CipherState.rowA * key + CipherState.colA;
                     int second = CipherState.rowB * key + CipherState.colB;
                     out[CipherState.index] = table[first];
                     out[CipherState.index + 1] = table[second];
                  } else if (CipherState.rowA == CipherState.rowB) {
                     CipherState.colA = (CipherState.colA + key - 1) % key;
                     CipherState.colB = (CipherState.colB + key - 1) % key;
                     int first = CipherState.rowA * key + CipherState.colA;
                     int second = CipherState.rowB * key + CipherState.colB;
                     out[CipherState.index] = table[first];
                     out[CipherState.index + 1] = table[second];
                  } else {
                     int first = CipherState.rowA * key + CipherState.colB;
                     int second = CipherState.rowB * key + CipherState.colA;
                     out[CipherState.index] = table[first];
                     out[CipherState.index + 1] = table[second];
                  }
               }

               CipherState.index += 2;
            }
         }

         result = new String(out);
      }

      return result;
   }

   @Override
   public final void run() {
      int step = sOffset + 57;
      sIndex = step % 128;
      if (AdQualityCore.access$14100(this.core)) {
         if (AdQualityCore.getSegmentHandler(this.core) != null) {
            AdQualityCore.getSegmentHandler(this.core).handleSegment(this.segment);
         }
         return;
      }

      Logger2.log(decode((byte) (TextUtils.indexOf("", '0') + 116), "", 12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), decode((byte) (Color.rgb(0, 0, 0) + 16777256), "", (ViewConfiguration.getWindowTouchSlop() >> 8) + 55).intern());
      int nextStep = sIndex + 63;
      sOffset = nextStep % 128;
      if (nextStep % 2 != 0) {
         ((SegmentTask) null).superHashCode();
         throw null;
      }
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
