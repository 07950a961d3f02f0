/*
 * Small encoding helpers: a fixed character-for-character substitution over digits and ASCII
 * letters, an MD5 hex digest for passwords with a minimum length, and a CRC32 hash of a string.
 * The substitution table is built once in a static block and shared by every call.
 */
package oa.util;

import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import org.apache.commons.codec.digest.DigestUtils;

/**
 *  加解密工具类
 */
public class EncryptionUtil {

    /**
     * Digits map to digits and letters to letters, one entry per character.
     */
    public final static Map<Character, Character> mapRelation;
    static {
    		mapRelation = new HashMap<Character, Character>();
    		mapRelation.put('0', '6');mapRelation.put('1', '0');mapRelation.put('2', '9');mapRelation.put('3', '7');mapRelation.put('4', '4');
    		mapRelation.put('5', '2');mapRelation.put('6', '3');mapRelation.put('7', '1');mapRelation.put('8', '5');mapRelation.put('9', '8');

    		mapRelation.put('a', 'F');mapRelation.put('b', 'U');mapRelation.put('c', 'n');mapRelation.put('d', 'w');
    		mapRelation.put('e', 'G');mapRelation.put('f', 'D');mapRelation.put('g', 'M');mapRelation.put('h', 'm');
    		mapRelation.put('i', 'q');mapRelation.put('j', 'j');mapRelation.put('k', 'r');mapRelation.put('l', 'l');
    		mapRelation.put('m', 'p');mapRelation.put('n', 'f');mapRelation.put('o', 'o');mapRelation.put('p', 'Q');
    		mapRelation.put('q', 'B');mapRelation.put('r', 'z');mapRelation.put('s', 'I');mapRelation.put('t', 'x');
    		mapRelation.put('u', 'E');mapRelation.put('v', 'N');mapRelation.put('w', 'd');mapRelation.put('x', 'h');
    		mapRelation.put('y', 'L');mapRelation.put('z', 't');
    		
    		mapRelation.put('A', 'y');mapRelation.put('B', 's');mapRelation.put('C', 'Y');mapRelation.put('D', 'K');
    		mapRelation.put('E', 'u');mapRelation.put('F', 'O');mapRelation.put('G', 'b');mapRelation.put('H', 'v');
    		mapRelation.put('I', 'X');mapRelation.put('J', 'c');mapRelation.put('K', 'Z');mapRelation.put('L', 'i');
    		mapRelation.put('M', 'A');mapRelation.put('N', 'C');mapRelation.put('O', 'a');mapRelation.put('P', 'k');
    		mapRelation.put('Q', 'W');mapRelation.put('R', 'S');mapRelation.put('S', 'R');mapRelation.put('T', 'P');
    		mapRelation.put('U', 'e');mapRelation.put('V', 'J');mapRelation.put('W', 'V');mapRelation.put('X', 'H');
    		mapRelation.put('Y', 'T');mapRelation.put('Z', 'g'); 
    }
    
    public static String mapName2Easemob(String name) {
        // Replaces each character of a non-empty name through the table, keeping the length; null
        // or empty input returns null.
        if(null != name && !"".equals(name)){
            char[] result = name.toCharArray();
            for(int i=0; i<result.length; i++) {
                result[i] = mapRelation.get(result[i]);
            }
            return new String(result);
        } else {
           return null;
        }
    }
    
    public static String mapPass2Easemob(String pass) {
        if(null != pass && !"".equals(pass)){
            // Lengths of six or more are accepted, so "abcdef" passes; shorter or empty input
            // throws a RuntimeException.
            if(pass.length() < 6) {
                throw new RuntimeException("pass's length must grater than 6!");
            }
            // Returns the 32-character lowercase hex MD5 of the password.
            return DigestUtils.md5Hex(pass);
        } else {
            throw new RuntimeException("pass can't be null!");
        }
    }
    
    public static void main(String[] args) {
    	 	System.out.print(mapPass2Easemob("abcdef"));
    }
    
    public static long getHash(String serverNodeName) {
		CRC32 crc32 = new CRC32();
		// Uses the platform default charset for the bytes; the result lies between 0 and 2^32-1,
		// held in a long.
		crc32.update(serverNodeName.getBytes());
		return crc32.getValue();
	}
}
