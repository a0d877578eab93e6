package com.lansato.util;

/**
* A class for comparing 2 strings for similarity 
* using the "soundex" algorithm.
*/
public final class Soundex {
	private int N = 4;
	private String s = null;
	private String soundex = null;
/**
* If you don't have the string to "soundex" when you
* instantiate the object, you can use the assign method
*/
	public Soundex() {
		s=null;
		soundex=null;
		N = 4;
	}	
/**
* If you don't have the string to "soundex" when you
* instantiate the object, you can use the assign method
* @param fLen sets the max length of the returned Soundex string
*/
	public Soundex(int fLen) {
		this();
		N = fLen;
	}
/**
* Constructs a "soundex" representation for the given string.
* Same as just calling the method, Soundex.valueOf(String s);
* which returns a String object instead.
* @param s A string to find soundex representation for.
* @see #valueOf
*/
	public Soundex(String s) {
		assign(s);
	}
	
	public Soundex(String s, int fLen) {
		assign(s,fLen);
	}

/**
* To reuse a Soundex object, call this method to assign a new string 
* to the object. Same as "s1 = Soundex.valueOf(s)" or passing a string 
* to the Soundex constructor.
* @param s A string to find soundex representation for.
* @return returns the "Soundex" string representation
* @see #Soundex()
* @see #valueOf
*/
	public final String assign(String s) {
		this.s=s;
		soundex=makeSoundex();
		return soundex;
	}

	public final String assign(String s,int fLen) {
		N = fLen;
		this.s=s;
		soundex=makeSoundex();
		return soundex;
	}

	private final int findSxId(char c) {
		// look through the codes table
		for (int i = 0;  i < codes.length; i++) {
			// c is in this code table?
			if (codes[i].indexOf(c) != -1)
				return (i+1); // yes, return index
		}
		return 0;
	}
	
	// constant for codes
	private final String[] codes = {
	"FfVvBbPp\u251c\u0443\u2569\u044a\u2567\u044f\u2534\u0441"  // F,V,B,P
	,"QqSsZzJjGgKkXxCc\u256a\u00b0\u255f\u0447\u2564\u0451\u255e\u0446\u252c\u0442\u2518\u2219\u2558\u0407\u2552\u0457",// Q,S,Z,J,G,K,X,C
	"TtDd\u2565\u0404\u2500\u0444"                // T,D
	,"Ll\u2566\u044b"               // L
	,"MmNn\u2560\u044c\u2550\u044d"              // M,N
	,"Rr\u2568\u0401"                // R
	,"\u256b\u045e\u2553\u040e"                // H
	};
	/**
	 Return the specified decimal length for this
	 Soundex string.
	 @return Soundex int field length
	 */
	public final int getLength() {return N;}

	/**
	 Returns the string on which the soundex string is based.
	 @return the string on which the soundex string is based.
	 */
	public final String getString() {return s;}

	// do all the work to compute soundex
	private final String makeSoundex(){

		String thisS = "";
		// no string, return after punting
		if (s == null || s.equals(""))
			return "0000";

		// N cannot be less than 4
		if (N < 4)
			N = 4;

		// set return string to the 1st character of the 
		// string we are testing.
		thisS = s.substring(0,1).toUpperCase();

		// W vars for clarity/convenience
		int W_length = s.length();
		int W_id = 0;
		int count = 1;

		// Keep adding ID's until soundex string is long enough
		// and we haven't run out of string to test
		for(int i=1;(i < W_length) && (count < N);i++) {
			W_id = findSxId(s.charAt(i));
			if(W_id != 0) {
				thisS += String.valueOf(W_id);
				count++;
			}	
		}
		// pad with zeros up to the requested length
		for(;count < N; count++)
			thisS += "0";
		
		return thisS;
	}
/**
 Returns the soundex String representation.
 If you have passed a string to the soundex
 constructor or the valueOf method, then you
 can call this method at any time.
@return Soundex string
 */
	public final String toString() {return soundex;}

/**
* A static method to get the soundex string for 
* a given string. Same as using the Soundex(String s) constructor.
*
@param s String
@return String the soundex string for this String.
@see #Soundex(String)
*/
	public static final String valueOf(String s) {
		/** a "quick" way to use this class, passing in the string
		 * you want a soundex string from
		 */
		return new Soundex (s).toString();
	}
	
	/**
* A static method to get the soundex string for 
* a given string with a specified length. This method
* same as using the Soundex(String s, N) constructor.
*
@param s String
@return String the soundex string for this String.
@see #Soundex(String)
*/
	public static final String valueOf(String s,int fLen) {
		/** a "quick" way to use this class, passing in the string
		 * you want a soundex string from
		 */
		return new Soundex (s, fLen).toString();
	}

}
