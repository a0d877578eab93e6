package com.lansato.util;

/**
 * this class basically behaves like StringTokenizer <br>
 * That's what it's for. <br>
 * It may return a zero length String as a token. so make sure when
 * debugging code using this class. <br>
 * Zero length String will result if delimiter occurs twice in a row,
 * e.g."a,,b" .
 */
public class StrTok {
	/**  StrTok.token is readable for quick access.
	 */
	public String token = "";

	private String delimiters = "";
	private String string = "";
	private int pos = 0;
        private int len = 0;

/**
* instantiate using setDelimiters and assign methods 
* to set the Token's delimiter set and the string to parse out.
*/
    public StrTok() {
      setDelimiters(" \t\r\n\f");
    }

  public StrTok(String sData) {
      this();
      assign(sData);
  }

  public StrTok(String sData, String d) {
      this();
      assign(sData);
      setDelimiters(d);
  }

 /**
  can be used to reuse the object to tokenize a new string
  if the new string is empty or null it returns false and nothing changes;
  otherwise we return true.
  @param sData the String to tokenize

  @return boolean true if assignment string is non-empty or non-null
  */
     public synchronized boolean assign(String sData) {
       if(sData == null || sData.equals(""))
         return false;
       string = sData;
       pos = 0;
       len = string.length();
       token = "";
       return true;
       }

    /**
     *  This returns a syngle String that is the set of all delimiters
     *
     */
     public final synchronized String getDelimiters() {
        return delimiters;
     }
    /**
     *  This returns a the next token in the stream
     */
  public synchronized  String getNextToken() {
      return token;
  }
    /**
     *  This returns the string that is being processed
     *
     */
  public final synchronized String getString() {
    return string;
  }

     // returns true if number of instances of pos's char exist in the string delimiters
     //   [ or delimiters holds the set of all delimiting characters ]
     // that is, if the character that we're referencing with pos is a delimiter
     // return true, return false otherwise
  private  boolean inDelims() {
    try{
      if (delimiters.indexOf(string.charAt(pos)) != -1) //found delimiter
         return true;
      }
    catch(StringIndexOutOfBoundsException e){
        return false; // breach
    }
     return false;
  }
     // returns true if the position is in the input line.
     // this comes into play if we want to see if we're at the end of the string
  private  boolean inLine() {
      if (pos < len) {
          return true;
        }
      return false;
  }

  public synchronized  boolean nextToken() {
    int tokstart;
    if( !inLine() ){
      token = "";
      return false;
      }
    if (!inDelims()) { //!character is token - include.
       tokstart = pos;
       while (!inDelims() && inLine()) pos++; // advance to the next delimiter
       token = string.substring(tokstart, pos);
       return true;
       }
     else {		//char is delimiter - move on
       while (inDelims() && inLine()) pos++;  // skip over empty spaces
       if( !inLine() ){
         token = "";
	 return false;		// let go of line this can indicate eof.
         }
       else
         return nextToken();   // not at end of line
       }
  }
     // Assign new set of delimiters to "cut up" the input string
  public synchronized  boolean setDelimiters(String sDl) {
    if (sDl == null || sDl.equals(""))
      return false;
    delimiters = sDl;
    pos = 0;
    token = "";
    return true;
    }
  // Gives count of tokens based on current set of delimiters
  public synchronized  int tokens() {
    int count = 0;
    int posSave = pos;
    pos = 0;
    while( nextToken() )
      count++;
    pos = posSave;
    return count;
  }
}
