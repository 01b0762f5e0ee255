/*
 * Keeps three high-score tables of nine rows each, shows one of them as a list, and lets the
 * player type a name for a new entry. The constructor seeds every table with default rows and then
 * loads each table from its own record store. loadScores, saveScores, insertScore and the painting
 * code all act on whichever table the shared table field points to, so that field must be set
 * before they run. state picks the mode: 2 lists a table, 0 and 1 edit a name with the letter
 * picker, and -1 is held while a save runs. handleKey processes key input, and handlePointer turns
 * taps into soft keys, picker actions or keypad keys that it passes to handleKey.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class HighScoreTable {

    public Font             font                = null;
    private Panel           panel               = null;
    /**
     * Buffers for the name and the second field while editing; caretPos counts the characters in
     * the buffer that editField selects, and appendChar caps it at eight.
     */
    private StringBuffer    editName            = new StringBuffer();
    private StringBuffer    editExtra           = new StringBuffer();

    /** Cursor blink counter, cycles from 2 down to -2 */
    private int
                            blinkCounter        = 2;
    /**
     * Letter last taken from the picker; appendChar uses only its first character, so it must not
     * be empty when a letter is typed.
     */
    private String          typedText           = null;
    private int
                            editField           = 0;
    /**
     * Index, 0 to 2, of the table shown and of the one that loading, saving and inserting act on.
     */
    public int
                            table               = 0;
    /**
     * selectedRow is the highlighted row in the list, and after an insert it is also the row being
     * named.
     */
    private int
                            caretPos            = 0,
                            selectedRow         = 0,
                            rowStep             = 0,
                            tableCount          = 0,
                            rowHeight           = 0;
    public int
                            labelY              = 0;
    private int
                            textX               = 0,
                            highlightColor      = 0;
    public int
                            labelBoxY           = 0;
    private int
                            boxX                = 0,
                            boxWidth            = 0,
                            inputY              = 0,
                            inputBoxY           = 0;
    public int
                            state               = 0;
    private int
                            screenW             = 0,
                            screenH             = 0,
                            originX             = 0,
                            originY             = 0,
                            clipW               = 0,
                            clipH               = 0;
    /**
     * Indexed [table][row], with row 0 holding the best score. ranks is the number drawn beside a
     * row, or -1 for none; filled marks rows holding an entered score and defaults marks rows
     * still holding a seeded one.
     */
    private int[][]
               scores              = null,
                            ranks           = null;
    
    private boolean[][]
                        filled              = null,
                        defaults            = null;
    private String[][]
                            names               = null,
                            places              = null;
    /**
     * Score values compared on insert, kept in descending order within each table.
     */
    private int[][]
               points              = null;
    /**
     * Name last confirmed or read from a store; each new row starts with it before the player
     * edits it.
     */
    private String          savedName           = "";
    /**
     * Direction of the last key or tap, passed to the picker so it can draw its arrows.
     */
    private boolean        movedLeft           = false,
                            movedRight          = false;

    /**
     * Store IDs for RMS storage
     */
    private int[] recordIds    = null;
    

    /**
     * Counts rows of the current table that hold an entered score; qualifies and insertScore use
     * it to tell whether fewer than three real scores exist.
     */
    private int countFilled() {
        int result = 0;

        for (int i = 8; i >= 0; --i) {
            if (filled[table][i]) {
                ++result;
            }
        }

        return result;
    }
    /**
     * A positive score always qualifies while fewer than three rows are filled; after that it must
     * beat row 8. Example: with three rows filled and 1100 in row 8, 1100 fails and 1101
     * qualifies; zero or less never does.
     */
    public final boolean qualifies(int score) {
        
        if ((points[table][8] >= score && countFilled() >=3) || score <= 0) {
        
            return false;

        } else {
        
            return true;

        }

    }

    /**
     * The input box sits one font height below its label line; handlePointer also uses inputBoxY
     * for hit testing.
     */
    public final void setInputY(int topMargin) {
        inputY = topMargin;
        inputBoxY = inputY + font.getHeight();
    }

/**
 * Description: creates the tables and loads the saved scores
 */
    public HighScoreTable(String text, Panel _panel, Font _font,
            int _originX, int _originY, int _clipW, int _clipH) {

        Debug.log("HighScoreTable() - in");

        //Load background variables
        panel = _panel;
        this.font = _font;

        //Set initial state 
        state = 2;
        // Must stay equal to the first dimension of the arrays below, which handleKey uses as the
        // table bound.
        tableCount = 3;
        originX = _originX;
        originY = _originY;
        clipW = _clipW;
        clipH = _clipH;
        typedText = "";

        //Instantiate the arrays
        recordIds = new int[3];
        scores = new int[3][9];
        ranks = new int[3][9];
        filled = new boolean[3][9];
        defaults = new boolean[3][9];
        names = new String[3][9];
        places = new String[3][9];
        points = new int[3][9];

        //Initialise data
        clearTables();

        //Load the first table
        loadScores();

        //Load the other tables
        for (int i = 1; i < 3; ++i){
            // loadScores reads the table field, so it is pointed at each table in turn and reset
            // to 0 afterwards.
            table = i;
            loadScores();
        }

        //Reset back to main table
        table = 0;

        //Initialise other panel props
        screenW = Screen.width;
        screenH = Screen.height;
        // Rows are the font height plus 3 pixels above and below, matching the 3 pixel text
        // offsets used in paint.
        rowHeight = font.getHeight() + 6;
        rowStep = font.getHeight() + 6;
        boxX = 10;
        textX = boxX;
        setLabelY(0);
        setInputY(labelBoxY + 6 + font.getHeight() + 3);

        //Set vertical position
        if (inputBoxY + 6 + font.getHeight() < screenH - rowStep) {
         
            // When the input box plus a margin still fits above the last row step, the label moves
            // down one step and the input two. Example: font height 12 gives rowStep 18, labelBoxY
            // 12, inputY 33 and inputBoxY 45; as 63 is under 320 minus 18, the label moves to 18
            // and the input to 69.
            setLabelY(rowStep);
            setInputY(inputY + (rowStep << 1));
        }

        highlightColor = 77105;
        // With boxX at 10 this leaves a 10 pixel margin on each side.
        boxWidth = screenW - 20;

        //Set up the letter picker
        LetterPicker.init(clipW, font);

        Debug.log("HighScoreTable() - out");
    }

/**
 * Description: Resets all scores
 */
    public final void resetScores() {

        // Back to the tables a fresh start gives, record ids included, as the stores are deleted
        // below: the next save of a table adds a new record.
        clearTables();

        // Each store is deleted on its own; a failure, such as a store that doesn't exist, is
        // skipped.
        for (int i = 0; i < 3; ++i) {
            try {
                RecordStore.deleteRecordStore("HS" + i);
            } catch (Exception ex) {
            }
        }

        // Only the table the table field selects is written here; the other two get a new store on
        // their next save, or when loading them fails at the next construction and their defaults
        // are written.
        saveScores();
    }

/**
 * Description: fills the tables with the defaults of a fresh start
 */
    private void clearTables() {

        // Row i of table j defaults to (9 - i) * 1000 + (j + 1) * 100, so table 0 runs from 9100
        // down to 1100 and table 2 from 9300 to 1300, in descending order, all unfilled and ranked
        // 1 to 9.
        for (int j = 0; j < 3; ++j) {

            //Initialise ID
            recordIds[j] = -1;

            for (int i = 0; i < 9; ++i) {
                scores[j][i] = -1;
                ranks[j][i] = i + 1;
                names[j][i] = "PLAYER";
                places[j][i] = "";
                points[j][i] = (9 - i) * 1000 +
                        ((j + 1) * 100);
                filled[j][i] = false;
                defaults[j][i] = true;
            }
        }
    }
    
    public final void insertScore(int score) {

        if (qualifies(score)) {

            // State 0 opens name editing once the new row is placed.
            state = 0;

            int index = findInsertIndex(score);

            //Remove the lowest unused entry while fewer than three scores are saved
            if (countFilled() < 3) {
                // With fewer than three rows filled at least seven are unfilled, so this scan from
                // the bottom stops at the lowest unfilled row.
                int firstEmpty = 8;

                while (filled[table][firstEmpty])  {
                        --firstEmpty;
                }

                //Move all the records below it up one
                for (int i = firstEmpty; i < 8; ++i) {
                    scores[table][i] = scores[table][i + 1];
                    ranks[table][i] = -1;
                    names[table][i] = names[table][i + 1];
                    places[table][i] = places[table][i + 1];
                    points[table][i] = points[table][i + 1];
                    filled[table][i] = filled[table][i + 1];
                    defaults[table][i] = defaults[table][i + 1];
                }

                //Reset score
                points[table][8] = 0;

                index = findInsertIndex(score);
            }

            if (index != -1) {

                // Rows from index to 7 shift down one, so the old row 8 falls off the table.
                for (int i = 7; i >= index; --i) {
                    scores[table][i + 1] = scores[table][i];
                    ranks[table][i + 1] = ranks[table][i];
                    names[table][i + 1] = names[table][i];
                    places[table][i + 1] = places[table][i];
                    points[table][i + 1] = points[table][i];
                    filled[table][i + 1] = filled[table][i];

                    defaults[table][i + 1] = defaults[table][i];
                }
            
                // The new row takes the score and savedName and becomes the selected row, which
                // editing and the list scroll both follow.
                scores[table][index] = -1;
                ranks[table][index] = index + 1;
                names[table][index] = savedName;
                places[table][index] = "";
                points[table][index] = score;

                filled[table][index] = true;
                defaults[table][index] = false;
                selectedRow = index;

                // Ranks are rebuilt from the bottom: filled rows among rows 6 to 8 lying below
                // every unfilled row get -1, all others their position plus 1. Example: 500 in row
                // 8 of a fresh table ranks row 8 as -1 and row 7 as 8, so the list shows ranks 1
                // to 7, an ellipsis in row 7, then the new score unranked.
                boolean doneEmpty = false;
                for (int i = 8; i >= 0; --i) {

                    if (i >= 6 && !doneEmpty &&
                            filled[table][i]) {

                        ranks[table][i] = -1;
                    } else {

                        ranks[table][i] = i + 1;
                    }

                    // doneEmpty turns on at the first unfilled row met from the bottom, so rows
                    // above it keep normal ranks.
                    if (!filled[table][i]) {
                        doneEmpty = true;
                    }
                }
            }

            // Editing starts with the caret after the new row's name.
            beginEditing(names[table][selectedRow],
                   places[table][selectedRow], 0);
        }
    }

    public final void paint(Graphics g) {

        switch (state) {

            case 0:
                //fall through
            case 1:

                //Cater for blinking
                if (blinkCounter > -2) {
                    // After each step the counter reads 1, 0, -1, -2, then resets to 2, and the
                    // cursor shows only above 0, so it is lit on two of every five frames.
                    --blinkCounter;
                } else {
                    blinkCounter = 2;
                }

                //Draw the form
                panel.paintBackground(g);

                if (panel.isReady()) {

                    g.setFont(font);

                    //Determine the editable field
                    boolean
                            editLabel = editField == 0;

                    //Draw the caption
                    g.setColor(highlightColor);
                    g.drawString(panel.getText(0),
                            textX + 3, labelY, Graphics.TOP | Graphics.LEFT);

                    //Draw initials
                    panel.paintBox(g, boxX, labelBoxY,
                            boxWidth, rowHeight);
                    g.drawString(editName.toString(), boxX + 3,
                            labelBoxY + 3, Graphics.TOP | Graphics.LEFT);

                    //Draw the cursor if applicable
                    if (editLabel && blinkCounter > 0) {
                        // A 2 pixel bar placed right after the name, using the font's measured
                        // width.
                        g.fillRect(boxX +
                                3 + font.stringWidth(editName.toString()),
                                labelBoxY + 3, 2, font.getHeight());
                    }

                    LetterPicker.setArrows(movedLeft, movedRight);
                    LetterPicker.setOffset(Layout.lineHeight >> 1);
                    LetterPicker.paint(g);
                }

                panel.paintSoftKeys(g, 3);


                //Draw the frame
                paintFrame(g);
                break;

            case 2:

                panel.paintBackground(g);

                if (panel.isReady()) {

                    //Setup initial values
                    final int rowW = clipW;
                    // numberX leaves room for a three-digit rank, drawn right-aligned just before
                    // the name.
                    final int rh = 6 + font.getHeight();
                    final int numberX = 3 + font.stringWidth("999") + 3;
                    int y = 0;
                    int offset = 0;

                    //Calculate offset
                    if ((selectedRow + 1) * rh > clipH) {
                        // When the selected row would end below the clip, the list shifts up so
                        // that row's bottom meets the clip's bottom. Example: rh 20, clipH 100 and
                        // selectedRow 6 give 140 > 100, an offset of -40, and row 6 drawn from 80
                        // to 100.
                        offset += clipH - (selectedRow + 1) * rh;
                    }

                    //Translate origin
                    g.translate(originX, originY + offset);
                    g.setFont(font);

                    //Set clip to area being used
                    g.setClip(0, -offset, clipW, clipH);
                    

                    boolean end = false;

                    //Iterate through records
                    for (int i = 0; i < 9; ++i) {
                        y = i * rh;

                        //Determine if we should stop display and display elipsis
                        if (!end && i < 8 &&
                                (ranks[table][i + 1] == -1||
                                ranks[table][i + 1] > ranks[table][i] + 1)) {
                                    
                            // A row followed by an unranked row or a gap in ranks is drawn as an
                            // ellipsis instead of its contents; only the first such row is
                            // replaced, so later rows, such as an unranked new score, still show.
                            panel.paintRow(g, y, rowW, rh, false, i == selectedRow);

                            g.drawString("...",
                                    numberX, y + 3, Graphics.TOP | Graphics.LEFT);
                          
                            end = true;
                            continue;


                        } else {

                            panel.paintRow(g, i * rh, rowW, rh,
                                filled[table][i], i == selectedRow);

                            // Unranked rows show their name and score with no number.
                            if (ranks[table][i] != -1) {
                                g.drawString(String.valueOf(ranks[table][i]),
                                        numberX - 3, y + 3,
                                        Graphics.TOP | Graphics.RIGHT);
                            }
                        
                            g.drawString(names[table][i],
                                numberX, y + 3, Graphics.TOP | Graphics.LEFT);

                            g.drawString(String.valueOf(points[table][i]),
                                clipW - 3 - 3,
                                y + 3, Graphics.TOP | Graphics.RIGHT);
                        
                        }

                    }

                    // Undoes the translate so the frame is painted in screen coordinates.
                    g.translate(-originX, -originY - offset);

                }

                //Reset clipping before painting header
                g.setClip(0, 0, screenW, screenH);
                paintFrame(g);
                break;

            default:
                break;
        }
    }

    private void paintFrame(Graphics g) {
        panel.paintTitle(g, 2);
    }

    private void setLabelY(int topMargin) {

        labelY = topMargin;
        labelBoxY = labelY + font.getHeight();
    }

    protected final void handleKey(int key) {

        final boolean
                select = Game.isSelectKey(key),
                cancel = Game.isBackKey(key);

        // Select and back get a game action matching no direction or FIRE, so they never also
        // move, scroll or type through their game action.
        final int gameAction = select || cancel ? 9999 : Main.canvas.getGameAction(key);

        // Each direction also answers to the 2, 8, 4 and 6 number keys.
        final boolean
                up = gameAction == Canvas.UP || key == Canvas.KEY_NUM2,
                down =
                gameAction == Canvas.DOWN || key == Canvas.KEY_NUM8,
                left =
                gameAction == Canvas.LEFT || key == Canvas.KEY_NUM4,
                right =
                gameAction == Canvas.RIGHT || key == Canvas.KEY_NUM6;


        switch (state) {

            case 0:
                //FALL THROUGH
            case 1:

                // The arrow flags reflect only the latest key, so both are cleared first.
                movedLeft = false;
                movedRight = false;

                if (left) {
                    movedLeft = true;
                } else if (right) {
                    movedRight = true;
                }

                LetterPicker.clearArrows();

                if (select) {

                    // state is -1 while the name is stored and saved, then 2 returns to the list
                    // with the new row still selected.
                    state = -1;

                    // The typed name goes into the row, becomes savedName for the next entry and
                    // is written to the current table's store.
                    names[table][selectedRow] = editName.toString();
                    savedName = names[table][selectedRow];
                    saveScores();

                    state = 2;
                }

                //Delete character
                if (cancel && (editField == 0 ? editName : editExtra).length() != 0) {

                    // Back removes the character before the caret, and only while the edited
                    // field's buffer has text.
                    switch (editField) {

                        //Name
                        case 0:
                            if (caretPos > 0) {
                                --caretPos;
                                editName.deleteCharAt(caretPos);
                            }
                            break;

                        //Extra
                        case 1:

                            if (caretPos > 0) {
                                --caretPos;
                                editExtra.deleteCharAt(caretPos);
                            }

                            break;

                        default:
                            break;
                    }
                }

                // The 5 key or FIRE types the picker's current letter.
                if (key == Canvas.KEY_NUM5 || gameAction == Canvas.FIRE) {
                    
                    typedText = LetterPicker.currentLetter();
                    appendChar(editField, true);
                }

            break;

            case 2:

                // In the list, up and down keep the selection within rows 0 to 8, left and right
                // switch tables within 0 to tableCount - 1, and back leaves through the panel.
                if (cancel) {
                    panel.back();
                } else if (down) {
                    if (selectedRow < 8) {
                        ++selectedRow;
                    }
                } else if (up) {
                    if (selectedRow > 0) {
                        --selectedRow;
                    }
                } else if (left) {
                    if (table > 0) {
                        --table;
                    }
                } else if (right) {
                    if (table < tableCount - 1) {
                        ++table;
                    }
                }

                break;

            default:
                break;
        }
    }

    protected static void releaseMedia() {
        // Releases the letter picker's resources, as releaseAudio also does.
        LetterPicker.release();
    }

    private void beginEditing(String name, String extra, int field) {
        
        // Fresh buffers hold the given texts, and the caret goes to the end of the chosen field,
        // which appendChar and the delete step rely on.
        editName = new StringBuffer(name);
        editExtra = new StringBuffer(extra);
        editField = field;

        if (editField == 0 ) {
            caretPos = editName.length();
            return;
        }

        caretPos = editExtra.length();
    }

    private void appendChar(int field, boolean append) {
        
        // Up to eight characters are appended; once the caret is at 8 the letter replaces the
        // eighth instead. Example: with ABCDEFGH and caret 8, typing X gives ABCDEFGX.
        if (caretPos < 8) {
            ++caretPos;
        } else {
            append = false;
        }

        switch(field) {
     
            //Name
            case 0:
                if (append) {
                    editName.append(typedText.charAt(0));
                } else {
                    editName.setCharAt(caretPos - 1, typedText.charAt(0));
                }
                break;
            //Extra
            case 1:
                if (append) {
                    editExtra.append(typedText.charAt(0));
                } else {
                    editExtra.setCharAt(caretPos - 1, typedText.charAt(0));
                }

                break;

            default:
                break;
        }
    }

    private int findInsertIndex(int score) {

        // Returns the first row with a strictly lower score, so a tie lands below the existing
        // score, or -1 when none is lower. Example: 5100 in a fresh table 0 goes to row 5, below
        // the seeded 5100.
        for (int i = 0; i < 9; ++i) {
            if (score > points[table][i]) {
                return i;
            }
        }

        return -1;
    }

    private void loadScores() {
        RecordStore rs = null;

        try {
            // Opening without create makes a missing store throw, which the catch below answers by
            // writing the in-memory table.
            rs = RecordStore.openRecordStore("HS" + table, false);

            //Get the ID of the current record
            RecordEnumeration enumer = rs.enumerateRecords(null, null, false);
            // Each store holds one record; its id is kept so later saves overwrite it.
            recordIds[table] = enumer.nextRecordId();

            byte[] inputData = rs.getRecord(recordIds[table]);

            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(inputData));

            // Fields are read in the order saveScores writes them, nine rows and then the saved
            // name, so both sides must change together.
            for (int i = 0; i < 9; ++i) {
                scores[table][i] = dis.readInt();
                ranks[table][i] = dis.readInt();
                names[table][i] = dis.readUTF();
                places[table][i] = dis.readUTF();
                points[table][i] = dis.readInt();
                filled[table][i] = dis.readBoolean();
                defaults[table][i] = dis.readBoolean();
            }

            savedName = dis.readUTF();

            rs.closeRecordStore();
        } catch (Exception ex) {
            //Store the current table when loading fails
            saveScores();
        } finally {
           try {
               // Runs after the close above as well; any exception it throws, including from a
               // null store when opening failed, is swallowed.
               rs.closeRecordStore();
           } catch (Throwable t){

           }   
        }
        
    }

    private void saveScores() {

        RecordStore rs = null;

        try {
            // Opening with create makes the store on the first save.
            rs = RecordStore.openRecordStore("HS" +
                    table, true);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(outputStream);


            //Write out various data
            for (int i = 0; i < 9; ++i) {
                dos.writeInt(scores[table][i]);
                dos.writeInt(ranks[table][i]);
                dos.writeUTF(names[table][i]);
                dos.writeUTF(places[table][i]);
                dos.writeInt(points[table][i]);
                dos.writeBoolean(filled[table][i]);
                dos.writeBoolean(defaults[table][i]);
            }
            
            dos.writeUTF(savedName);
            
            // Without a known record id the bytes go into a new record whose id is remembered;
            // otherwise the existing record is overwritten.
            if (recordIds[table] == -1) {
                recordIds[table] = rs.addRecord(
                    outputStream.toByteArray(), 0, outputStream.toByteArray().length);
            } else {
                rs.setRecord(recordIds[table], outputStream.toByteArray(),
                    0, outputStream.toByteArray().length);
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
        } finally {
            // A failed save reports nothing and leaves the in-memory table unchanged.
            try {
                rs.closeRecordStore();
            } catch (Throwable t){
            }   
        }
    }

    protected final void handlePointer(int x, int y) {
    
        // Taps near the bottom corners, within a soft key's size plus 2 pixels, act as that soft
        // key and end handling.
        final boolean
                rightHotspot = y > Screen.height - Gfx.softKeyHeight - 2 &&
                x > Screen.width - Gfx.softKeyWidth - 2,
                leftHotspot = y > Screen.height - Gfx.softKeyHeight - 2 &&
                x < Gfx.softKeyWidth + 2;

        if (rightHotspot) {
            handleKey(Game.rightSoftKey);
            return;
        } else if (leftHotspot) {
            handleKey(Game.leftSoftKey);
            return;
        }

        switch (state) {

            case 0:
                //fall through

            case 1:

                movedLeft = false;
                movedRight = false;
                LetterPicker.clearArrows();

                //Alphabet scroller
                if (LetterPicker.isLeftArrowHit(x, y)) {
                    movedLeft = true;
                    return;
                } else  if (LetterPicker.isRightArrowHit(x, y)) {
                    movedRight = true;
                    return;
                } else if (LetterPicker.isLetterHit(x, y)) {
                    typedText = LetterPicker.currentLetter();
                    appendChar(editField, true);
                    return;
                }

                //Select the field that was tapped
                if (x >= boxX && x < boxX + boxWidth) {
                    if (y >= labelBoxY && y < labelBoxY + rowHeight) {
                        beginEditing(editName.toString(),
                               editExtra.toString(), 0);
                    }
                
                    if (y >= inputBoxY && y < inputBoxY + rowHeight) {
                        beginEditing(editName.toString(),
                                editExtra.toString(), 1);
                    }  
                }
                break;

            case 2:
                break;

            default:
                // Any other state, such as -1 during a save, ignores taps beyond the soft keys.
                return;
        }

        //Map screen regions to keypad keys
        final int
                keyY = Screen.height / 3,
                barHeight = Main.canvas.bottomBarHeight;
        // The screen splits into thirds: the top acts as key 2, the bottom above the bar as key 8,
        // and the middle band's left and right thirds as keys 4 and 6. Example: on 240 by 320,
        // keyY is 106, so a tap at y 50 moves up and one at x 200, y 150 moves right.
        if (y < keyY) {
            handleKey(Canvas.KEY_NUM2);
        }

        if (y >= Screen.height - keyY && y < Screen.height - barHeight) {
            handleKey(Canvas.KEY_NUM8);
        }

        if (y >= keyY && y < (keyY << 1)) {
            final int keyX = Screen.width / 3;
            if (x < keyX) {
                handleKey(Canvas.KEY_NUM4);
            }

            if (x >= keyX << 1) {
                handleKey(Canvas.KEY_NUM6);
            }
        }
    }

    protected static void releaseAudio() {
        LetterPicker.release();
    }

}
