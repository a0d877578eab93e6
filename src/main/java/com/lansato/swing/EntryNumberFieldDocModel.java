package com.lansato.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Swing component - number entry field.
 * Just a doc model.
 */

public final class EntryNumberFieldDocModel extends PlainDocument {

    private EntryNumberField owner = null;

    private static final String digitsOnly = "0123456789";
    private static final String signsOnly  = "+-";

    public EntryNumberFieldDocModel() {
        super();
    }

    protected EntryNumberFieldDocModel(Content c) {
        super(c);
    }

    //convenience
    public EntryNumberFieldDocModel(EntryNumberField owner) {
        super();
        setOwner(owner);
    }

    //convenience
    private final void beep() {
        if (owner != null) owner.beep();
    }

    //convenience
    public final char charAt(int offset) throws BadLocationException {
        String str = this.getText(offset, 1);
        return str.charAt(0);
    }

    //convenience
    private final void correctEmptyStr() throws BadLocationException {
        if (isIntOnly()) intOnlyEmptyStrCorrection();
        else dblOnlyEmptyStrCorrection();
    }

    //convenience
    private final boolean correctZeroAtInput() throws BadLocationException {
        return isIntOnly() ?
        correctZeroAtInputForIntOnly() :
        correctZeroAtInputForDblOnly();
    }

    private final boolean correctZeroAtInputForDblOnly()
            throws BadLocationException {
        return true;
    }

    private final boolean correctZeroAtInputForIntOnly()
            throws BadLocationException {
        int lastPos    = this.getLength();
        if (lastPos == 0) return true;
        int firstPos = (hasSignum()) ? 1 : 0;
        //keep the text as soon as a non zero digit is found
        for (int i = firstPos; i < lastPos; i++) {
            if (charAt(i) != '0') return true;
        }
        //do not call 'remove' here - it would run the empty string correction
        super.remove(firstPos, lastPos - firstPos);
        return true;
    }

    //convenience
    private final void dblOnlyEmptyStrCorrection() throws BadLocationException {
    }

    /**
     * Gets component which document belongs to
     * @return this doc's owner.
     */
    public final EntryNumberField getOwner() {
        return owner;
    }

    //convenience (without incapsulation)
    private final boolean hasSignum() throws BadLocationException {
        return signsOnly.indexOf(charAt(0)) != -1;
    }

    public final void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
        if (str.length() == 1) {
            //not paste, validation
            if (!this.validate(offs, str)) return;
        } else {
            //paste or new text: a placeholder zero goes
            correctZeroAtInput();
        }

        //the offset is past the end when a placeholder zero went
        super.insertString(Math.min(offs, getLength()), str, a);
    }

    //convenience
    private final void intOnlyEmptyStrCorrection() throws BadLocationException {
        int i = this.getLength();
        if (i == 0) {
            super.insertString(0, "0", null);
            owner.setCaretPosition(0);
        }
    }

    private final boolean isDigit(String str) {
        return digitsOnly.indexOf(str.charAt(0)) != -1;
    }

    //convenience
    private final boolean isIntOnly() {
        return (getOwner().getDigitsAfterDP() == 0);
    }

    private final boolean isSignum(String str) {
        return str.charAt(0) == '-';
    }

    public final void remove(int offset, int length) throws BadLocationException {
        super.remove(offset, length);

        //deny empty string
        correctEmptyStr();

    }

    /**
     * Sets component which document belongs to.
     */
    public final void setOwner(EntryNumberField owner) {
        this.owner = owner;
    }

    //convenience
    private final boolean toggleSignum() throws BadLocationException {
        if (owner.isPositiveOnly()) {
            beep(); //do not accept signum
            return false;
        }
        if (hasSignum()) super.remove(0, 1);
        else super.insertString(0, "-", null);
        return false; //the text is already changed, the typed char is not inserted
    }

    //convenience
    public final boolean validate(int offset,
                                  String str)
            throws BadLocationException {
        if (isSignum(str)) return toggleSignum();
        return isIntOnly() ?
                validateIntOnly(offset, str) :
                validateDblOnly(offset, str);
    }

    private boolean validateDblOnly(int offset, String str)
            throws BadLocationException {
        int dp = getText(0, getLength()).indexOf('.');
        if (str.charAt(0) == '.') //one decimal point, with no more digits after it than allowed
            return (dp == -1 && getLength() - offset <= getOwner().getDigitsAfterDP()) || getOwner().beep();
        if (!isDigit(str)) return getOwner().beep(); //не число
        if (dp != -1 && offset > dp) //after the decimal point
            return (getLength() - dp - 1 < getOwner().getDigitsAfterDP()) || getOwner().beep();
        return ((dp == -1 ? getLength() : dp) - ((hasSignum()) ? 1 : 0) < getOwner().getDigitsBeforeDP()) || getOwner().beep();
    }

    private final boolean validateIntOnly(int offset, String str)
            throws BadLocationException {
        if (!isDigit(str)) return getOwner().beep(); //не число
        boolean signum = hasSignum();
        //a placeholder zero goes before the length is counted
        correctZeroAtInput();
        if (this.getLength() >=
                getOwner().getDigitsBeforeDP() + ((signum) ? 1 : 0)) return getOwner().beep();
        if (signum && (offset == 0)) {
            super.insertString(1, str, null);
            return false;
        } else {
            return true;
        }
    }
}
