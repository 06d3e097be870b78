/*
 * Static string helpers: empty checks that delegate to Android's TextUtils, format checks for
 * emails, phone numbers and six-digit codes, a random nonce, an MD5 hex digest, line
 * normalization, URL extraction and a localized duration label. getTime reads plural resources
 * through AppShared.applicationContext, which must be set first.
 */
package com.misaro.app.utils;

import android.net.Uri;
import android.util.Patterns;

import com.misaro.app.AppShared;
import com.misaro.app.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {
  public static boolean isNotEmpty(CharSequence str) {
    return !isEmpty(str);
  }

  public static boolean isNotEmpty(String[] strs) {
    return !isEmpty(strs);
  }

  public static boolean isEmpty(CharSequence str) {
    return android.text.TextUtils.isEmpty(str);
  }

  public static boolean isEmpty(String[] strs) {
    if (strs == null || strs.length == 0)
      return true;
    else {
      boolean result = true;
      // The array counts as empty only if every element is null or empty, so one non-empty entry
      // makes it false.
      for (int i = 0; i < strs.length; i++)
        result = result & android.text.TextUtils.isEmpty(strs[i]);

      return result;
    }
  }

  // email pattern
  private static final String EMAIL_PATTERN =
      "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

  public static boolean validateEmail(String email) {

    if (android.text.TextUtils.isEmpty(email))
      return false;

    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    Matcher matcher = pattern.matcher(email);
    return matcher.matches();

  }

  /**
   * Both checks must pass: the pattern may allow separators, but the count uses digits only, so
   * input with six digits is rejected.
   */
  public static boolean isPhoneValid(String phoneNumber) {
    if (android.text.TextUtils.isEmpty(phoneNumber))
      return false;

    // digits only, used for the length check
    final String comp = phoneNumber.replaceAll("[^\\d]", "");

    //Make sure the phone number has at least 7 digits

    return Patterns.PHONE.matcher(phoneNumber).matches() && comp.length() >= 7;
  }

  // validate the phone verification code
  public static boolean isValidVerificationCode(String code) {
    // The verification is a 6-figure number, use the pattern "^[0-9]{6}$" to match
    Pattern pattern = Pattern.compile("^[0-9]{6}$");
    // Exactly six ASCII digits: "012345" passes, while "12345" and "1234567" fail.
    return pattern.matcher(code).matches();
  }

  public static String getNonce() {
    SecureRandom random = new SecureRandom();
    // 130 random bits written in base 32 give at most 26 digits, and the first 14 are returned.
    return new BigInteger(130, random).toString(32).substring(0, 14);
  }

  public static String md5(String str) {
    try {

      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      digest.update(str.getBytes());
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuilder hexString = new StringBuilder();
      for (byte aMessageDigest : messageDigest) {
        // Masking with 0xFF maps signed bytes to 0-255, and padding makes byte 0x0A "0a", so the
        // digest is 32 hex characters.
        String h = Integer.toHexString(0xFF & aMessageDigest);
        while (h.length() < 2)
          h = "0" + h;
        hexString.append(h);
      }
      return hexString.toString();


    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return "";
    }
  }

  public static String addNewLine(String rawString) {
    if (rawString == null)
      return null;

    StringBuilder sb = new StringBuilder();
    Scanner scanner = new Scanner(rawString);

    // Rejoins lines with \n and no trailing newline, so "a\r\nb\n" becomes "a\nb".
    while (scanner.hasNextLine()) {
      sb.append(scanner.nextLine());
      if (scanner.hasNextLine())
        sb.append("\n");
    }

    return sb.toString();
  }

  public static String getURL(String str) {
    if (str == null) return null;
    String[] parts = str.split("\\s+");

    for (String item : parts) {
      Uri uri = Uri.parse(item);
      if (uri.getScheme() != null && uri.getHost() != null) {
        return uri.toString();
      }
    }
    return null;
  }

  public static String getTime(int second) {
    int time;
    // Uses the largest fitting unit and truncates: 59 gives 59 seconds, 125 gives 2 minutes, 7199
    // gives 1 hour.
    if (second < 60) {
      time = second;
      return time + AppShared.applicationContext.getResources().getQuantityString(R.plurals.second, time);
    } else if (second < 60 * 60) {
      time = second / 60;
      return time + AppShared.applicationContext.getResources().getQuantityString(R.plurals.minute, time);
    } else {
      time = second / 3600;
      return time + AppShared.applicationContext.getResources().getQuantityString(R.plurals.hour, time);
    }

  }
}
