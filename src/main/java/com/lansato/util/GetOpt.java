package com.lansato.util;

import java.util.Vector;

/**
 * Very powerful command-line options/arguments processor.
 */
public final class GetOpt {
	// Output Token
	public static final int OT_UNKNOWN = 0x00;

	public static final int OT_ALL_DONE = 0x01;

	public static final int OT_ARG = 0x10;

	public static final int OT_EOF = 0xFFFFFFFF;

	/*
	 * (-h, -h -t file, --help, --help=1, --go_verbose)
	 */
	public static final int OT_CHAR_OPT = 0x20;

	/*
	 * (-t file)
	 */
	public static final int OT_CHAR_OPT_PARAM = 0x21;

	/*
	 * (--help, --help=1)
	 */
	public static final int OT_LONG_OPT = 0x40;

	/*
	 * (--help=1)
	 */
	public static final int OT_LONG_OPT_PARAM = 0x41;

	/*
	 * (--help=)
	 */
	public static final int OT_LONG_OPT_WITHOUT_OPT_PARAM = 0x42;

	// Errors
	/*
	 * (-h, -t)
	 */
	public static final int OE_UNKNOWN_CHAR_OPT = 0x1000;

	/*
	 * (-t)
	 */
	public static final int OE_CHAR_OPT_WITHOUT_PARAM = 0x1001;

	/*
	 * (--help, --xsdf)
	 */
	public static final int OE_UNKNOWN_LONG_OPT = 0x1002;

	/*
	 * (--help=)
	 */
	public static final int OE_LONG_OPT_WITHOUT_PARAM = 0x1003;

	/*
	 * (--noexist, --help=dummy)
	 */
	public static final int OE_LONG_OPT_WITH_UNNECESSARY_PARAM = 0x1004;

	// Long options types
	/*
	 * (--exist, -t)
	 */
	public static final int LO_NO_PARAM = 0;

	/*
	 * (--exist=forcemust, -t forcemust)
	 */
	public static final int LO_REQ_PARAM = 1;

	/*
	 * (--exist=option, --exist option, -toption)
	 */
	public static final int LO_OPT_PARAM = 2;

	/**
	 * Get next option from vector
	 */
	public int token;

	/**
	 * Option, what founded
	 */
	public String option;

	/**
	 * Option arguments. Also trash arguments.
	 */
	public String optarg;

	// Internal
	/**
	 * token worker; begin from begidx argument
	 */
	private final int kInitToken = 0;

	/**
	 * token worker; returning argument
	 */
	private final int kArgToken = 1;

	/**
	 * token worker; returning all remained arguments
	 */
	private final int kArgOnlyToken = 2;

	/**
	 * token worker; dealing with switch
	 */
	private final int kCharToken = 3;

	/**
	 * token worker; dealing with long switch (--option)
	 */
	private final int kLongToken = 4;

	/**
	 * token worker; dealing with switch with parameter
	 */
	private final int kCharTokenArg = 5;

	/**
	 * token worker; End of Options
	 */
	private final int kEOF = 6;

	/**
	 * current processed argument number
	 */
	private int curidx;

	/**
	 * current worker state
	 */
	private int state;

	/**
	 * argument number
	 */
	private int params;

	/**
	 * long options only mode
	 */
	private boolean longOnly;

	/**
	 * arguments
	 */
	private String[] args;

	/**
	 * Char options string
	 */
	private String shortOpts;

	/**
	 * arguments
	 */
	private String arg;

	/**
	 * Switch states.
	 */
	private int sIdx;

	/**
	 * Array of long options strings
	 */
	private Vector longOpts;

	/**
	 * Array of long options types
	 */
	private Vector longOptTypes;

	/**
	 * beginning position for arguments search
	 */
	private int begidx;

	/**
	 * Constructor
	 */
	public GetOpt() {
		this.token = OT_UNKNOWN;
		this.option = "";
		this.optarg = "";
		this.begidx = 0;
		this.params = 0;
		this.curidx = 0;
		this.state = 0;
		this.args = null;
		this.longOpts = new Vector(16, 32);
		this.longOptTypes = new Vector(16, 32);
	}

	/**
	 * Constructor, sets input command-line arguments
	 * 
	 * @param cmdArgs
	 */
	public GetOpt(String[] cmdArgs) {
		this(cmdArgs, 0);
	}

	/**
	 * Constructor, sets input command-line arguments and beginning position (possible for
	 * "command" style programs, such as "cvs checkin" or like this).
	 * 
	 * @param cmdArgs
	 * @param begin
	 */
	public GetOpt(String[] cmdArgs, int begin) {
		this();
		setup(cmdArgs, begin);
	}

	/**
	 * Constructor, sets input command-line arguments and allowed (possible)
	 * char options
	 * 
	 * @param cmdArgs
	 * @param opts
	 */
	public GetOpt(String[] cmdArgs, String opts) {
		this(cmdArgs, opts, 0);
	}

	/**
	 * Constructor, sets input command-line arguments, allowed (possible)
	 * char options and beginning position (possible for "command" style
	 * programs, such as "cvs checkin" or like this).
	 * 
	 * @param cmdArgs
	 * @param opts
	 * @param begin
	 */
	public GetOpt(String[] cmdArgs, String opts, int begin) {
		this();
		setup(cmdArgs, opts, begin);
	}

	/**
	 * add possible option word to seeking sequence; option have no
	 * argument parameter
	 * 
	 * @param opt
	 */
	public final void addLongOpt(String opt) {
		addLongOpt(opt, LO_NO_PARAM);
	}

	/**
	 * add possible option word to seeking sequence; type of
	 * parameter argument must be specified
	 * 
	 * @param opt
	 * @param type
	 */
	public final void addLongOpt(String opt, int type) {
		if (type < LO_NO_PARAM || type > LO_OPT_PARAM || opt == null)
			// Too bad, but now doing nothing.
			return;
		else {
			longOpts.addElement(opt);
			longOptTypes.addElement(new Integer(type));
		}
	}

	/**
	 * Walk down arguments sequence after previous call of getOpt().
	 * 
	 * @return true, if have moving opportunity
	 */
	public final boolean getNext() {
		int optPos = OT_UNKNOWN;

		if (curidx >= params) {
			token = OT_EOF;
			option = "";
			optarg = "";
			return false;
		}

		switch (state) {
		case kInitToken:
			arg = args[curidx];
			sIdx = 0;
			optarg = "";

			if (longOnly) {
				if (!arg.startsWith("--")) {
					state = kArgToken;
					return getNext();
				} else if (arg.equals("--")) {
					// All we have is trash...
					state = kArgOnlyToken;
					++curidx;
					sIdx = -1;
					return getNext();
				}

				sIdx += 2;
				state = kLongToken;
				return getNext();
			}

			if (arg.length() < 2 || (arg.charAt(sIdx)) != '-') {
				// Not an option (also "-" and ""): trash
				state = kArgToken;
				return getNext();
			}

			sIdx++;

			if ((arg.charAt(sIdx)) == '-') {
				++sIdx;

				if (arg.length() > sIdx && sIdx != -1) {
					state = kLongToken;
					return getNext();
				} else {
					// All we have is trash...
					state = kArgOnlyToken;
					++curidx;
					sIdx = -1;
					return getNext();
				}
			}

			// Else begin char options analyze.
			state = kCharToken;
			return getNext();
		case kArgToken:
			token = OT_ARG;
			option = args[curidx++];
			sIdx = -1;
			state = kInitToken;
			return true;
		case kArgOnlyToken:
			token = OT_ARG;
			option = args[curidx++];
			sIdx = -1;
			return true;
		case kLongToken: {
			int pOff = arg.indexOf('=', sIdx);
			boolean hasParam = false;

			if (pOff != -1) {
				optarg = arg.substring(pOff + 1);
				option = arg.substring(sIdx, pOff);
				hasParam = true;
			} else {
				// If no '=' found, may be parameter following.
				option = arg.substring(sIdx);
				optarg = "";
				hasParam = false;
			}

			int idx = longOpts.indexOf(option);

			if (idx == -1) {
				token = OE_UNKNOWN_LONG_OPT;
				state = kInitToken;
				++curidx;
				return false;
			}

			int type = ((Integer) longOptTypes.elementAt(idx)).intValue();
			state = kInitToken;
			++curidx;

			switch (type) {
			case LO_NO_PARAM:
				if (hasParam) {
					token = OE_LONG_OPT_WITH_UNNECESSARY_PARAM;
					return false;
				}

				token = OT_LONG_OPT;
				break;
			case LO_REQ_PARAM:
				token = OT_LONG_OPT_PARAM;

				if (!hasParam) {
					if (curidx < params)
						optarg = args[curidx++];
					else {
						token = OE_LONG_OPT_WITHOUT_PARAM;
						return false;
					}
				}
				break;
			case LO_OPT_PARAM:
				token = OT_LONG_OPT_PARAM;

				if (!hasParam) {
					// the next argument is the parameter, unless it is an option
					if (curidx < params && !args[curidx].startsWith(longOnly ? "--" : "-"))
						optarg = args[curidx++];
					else
						token = OT_LONG_OPT_WITHOUT_OPT_PARAM;
				}
				break;
			}

			// Scan current option!
			return true;
		}
		case kCharTokenArg: /* Double-state switch */
			if (sIdx == -1 || sIdx >= arg.length()) {
				++curidx;
				if (curidx >= params) {
					state = kInitToken;
					token = OE_CHAR_OPT_WITHOUT_PARAM;
					return false;
				}

				optarg = args[curidx];
				token = OT_CHAR_OPT_PARAM;
				++curidx;
				state = kInitToken;

				return true;
			}

			optarg = arg.substring(sIdx);
			token = OT_CHAR_OPT_PARAM;
			curidx++;
			state = kInitToken;
			return true;
		case kCharToken:
			if (sIdx == -1 || sIdx >= arg.length()) {
				state = kInitToken;

				/*
				 * Getting next option if char options was switched
				 * off or at end of string.
				 */
				curidx++;
				return getNext();
			}

			if ((optPos = shortOpts.indexOf(arg.charAt(sIdx))) == -1) {
				state = kInitToken;
				token = OE_UNKNOWN_CHAR_OPT;
				option = arg.substring(sIdx, sIdx + 1);
				++curidx;
				return false; // Previous curidx++ apply
			}

			option = shortOpts.substring(optPos, optPos + 1);
			optarg = "";

			// Surprise: scanning next option!
			++sIdx;

			// Analyze for next char is ':'
			if ((optPos != shortOpts.length() - 1)
					&& (shortOpts.charAt(optPos + 1) == ':')) {
				state = kCharTokenArg;
				return getNext();
			}

			// Return no matter what... whether there are more or not.
			token = OT_CHAR_OPT;
			return true;
		case kEOF:
		default:
			break;
		}
		return true;
	}

	/**
	 * set current input from command-line array of arguments to beginning state
	 */
	public final void reset() {
		token = OT_UNKNOWN;
		option = "";
		optarg = "";
		curidx = begidx;
		state = kInitToken;
		sIdx = -1;
	}

	/**
	 * set current input from command-line array of arguments to beginning state and rewinds array
	 */
	public final void resetAndRewind() {
		begidx = 0;
		reset();
	}

	/**
	 * Set the command-line array of arguments
	 * getNext()
	 * 
	 * @param cmdArgs
	 * command-line array of arguments
	 * 
	 */
	public final void setup(String[] cmdArgs) {
		setup(cmdArgs, 0);
	}

	/**
	 * Set the command-line array of arguments and the beginning position
	 * ("command" style programs, such "hello help" or "cvs checkout").
	 * getNext()
	 * 
	 * @param cmdArgs
	 * command-line array of arguments
	 * @param rewind
	 * beginning position
	 * 
	 */
	public final void setup(String[] cmdArgs, int rewind) {
		if (cmdArgs == null || cmdArgs.length == 0)
			return;

		params = cmdArgs.length;
		args = new String[params];

		for (int i = 0; i < params; i++)
			args[i] = cmdArgs[i];
		longOnly = true;

		begidx = rewind;

		reset();
	}

	/**
	 * Set the command-line array of arguments and a string consisting of
	 * the allowed char option letters. A letter followed by a colon (`:')
	 * requires a parameter.
	 * For example, with string "abc:de" the "-abc" cmd-line option will be
	 * taken as a short option "-a" _followed_ by the short option "-b",
	 * followed by the short option "-c" requiring a parameter. If "-c" has
	 * no parameter and is the last argument, getNext() returns false with
	 * token OE_CHAR_OPT_WITHOUT_PARAM.
	 * 
	 * @param cmdArgs
	 * @param shortOpts
	 */
	public final void setup(String[] cmdArgs, String shortOpts) {
		setup(cmdArgs, shortOpts, 0);
	}

	/**
	 * Set the command-line array of arguments, the beginning position
	 * ("command" style programs, such "hello help" or "cvs checkout") and a
	 * string consisting of the allowed char option letters. A letter
	 * followed by a colon (`:') requires a parameter.
	 * For example, with string "abc:de" the "-abc" cmd-line option will be
	 * taken as a short option "-a" _followed_ by the short option "-b",
	 * followed by the short option "-c" requiring a parameter. If "-c" has
	 * no parameter and is the last argument, getNext() returns false with
	 * token OE_CHAR_OPT_WITHOUT_PARAM.
	 * 
	 * @param cmdArgs
	 * command-line array of arguments
	 * @param shortOpts
	 * string consisting of the option letters
	 * @param rewind
	 * beginning position
	 * 
	 */
	public final void setup(String[] cmdArgs, String shortOpts, int rewind) {
		setup(cmdArgs, rewind);
		longOnly = false;
		this.shortOpts = shortOpts;
	}

	public final String toString() {
		String ret = "";

		switch (token) {
		case OT_ARG:
			ret = "\"" + option + "\"";
			break;
		case OT_EOF:
			ret = "{EOF}";
			break;
		case OT_CHAR_OPT:
		case OT_LONG_OPT:
			ret = option;
			break;
		case OT_CHAR_OPT_PARAM:
		case OT_LONG_OPT_PARAM:
			ret = option + "=" + optarg;
			break;
		case OT_ALL_DONE:
			ret = "{All Done}";
			break;
		case OT_LONG_OPT_WITHOUT_OPT_PARAM:
			ret = option;
			break;
		case OE_CHAR_OPT_WITHOUT_PARAM:
		case OE_LONG_OPT_WITHOUT_PARAM:
			ret = "[option \"" + option + "\" without required parameter]";
			break;
		case OE_LONG_OPT_WITH_UNNECESSARY_PARAM:
			ret = "[option \"" + option + "\" with unnecessary parameter \""
					+ optarg + "\"]";
			break;
		case OE_UNKNOWN_LONG_OPT:
		case OE_UNKNOWN_CHAR_OPT:
			ret = "[unknown option \"" + option + "\"]";
			break;
		case OT_UNKNOWN:
			ret = "{Unknown State}";
			break;
		default:
			break;
		}
		return ret;
	}
}
