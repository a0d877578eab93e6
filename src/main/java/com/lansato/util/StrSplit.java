package com.lansato.util;

public final  class StrSplit {
/** hold the number of tokens, initialized as -1 so the first parse
 *  always allocates the token array
 */
  private int nToks = -1;
  private String[] aToks;
  private char  delimChar;
  private String str;
  
  public StrSplit() {
  	aToks = null;
  	delimChar = ' ';
  	str = "";
  }
/**  Result in a String[] holding the result of parsing
 *  occured after call assign
 */
  public void assign(String str) {
    this.str = str;
    parse();
  }
  /**
 * get the specified delimiter character
 * @return char default is space
 */
  public char getDelimChar() {
    return delimChar;
  }
   /** Parse out the tokens.
    *  If a String has has 5 comma delimitered values,
    *  there are 4 commas to separate the tokens.
    *  This routine returns 5 tokens, some of
    *  which may be zero length Strings.
    */
  private void parse() {
        int i = 0;	//index
        int n = 1;	//num tokens
 //Count # of tokens
      while ((i = str.indexOf(delimChar, i)) != -1) {
	i ++;
	n ++;
      }
	//Reuse the token array if the count is unchanged
      if (n != nToks)
      {
         nToks = n;
         aToks = new String[n];
      }
        //'start' and 'index' are used to locate tokens.
      int index = 0;
      int start = 0;
        //Find the starts of each token.
      for (n = 0; n < aToks.length; n++)
      {
          //find delimiter
          index = str.indexOf(delimChar, start);
          //delimiter right at the start gives an empty token
          if(index == start)
            aToks[n] = "";
          else if(index != -1)
              aToks[n] = str.substring(start, index);
          else
              aToks[n] = str.substring(start);
          //increment to next string array element
          start = index + 1;
      }
  }
 /**  Returns a string array to holding parsed out tokens.
  */
  public final String[] results() { return aToks; }
   /**
  *  set the delimiter character for tokens
  */
  public void setDelimChar(char delimChar) {
    this.delimChar = delimChar;
  }
}
