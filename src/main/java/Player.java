/*
 * Holds one player's input flags, position and aim, and paints it each frame. reset seeds the
 * start values, setAngle and the direction flags take input, and render both paints the sprite and
 * advances a timed state machine: in state 1 it shakes the sprite until stateTimer reaches 14,
 * then launches the player along its angle, counting a kill, hit and jump. Positions are kept in
 * pixels and in fixed point with four fractional bits, fixedX and fixedY being the pixel values
 * shifted left by 4.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

final class Player {

    //Movement
    boolean
            fire,
            left,
            right,
            up,
            down;

    
    //Position
    int
            baseY,
            groundY,

            angle,                      //Aiming angle
            state,
            stateTimer,
            speed,

            lifetime,
            spare,

            //Pixel co-ordinates in world
            centerX,                    //Center
            footY,
            fixedX,
            fixedY,
            
            screenX,                    //Coordinates on screen
            screenY,
            jumpAngle,

            //Bouncing state
            bounce,
            velocityX,
            velocityY;
    
    boolean armed = false;
    
    //Animation variables
    int
            animation,
            power,

            startX,
            startY;                     //Starting position
    
    private int
            kills = 0,
            hits = 0,
            jumps = 0;
    int
            requestedAngle = 0;
    boolean
            hasRequestedAngle = false;

    final void reset() {

        Debug.log("Player.reset() - in");

        baseY = 115;
        groundY = 280;
        centerX = Screen.width >> 1;
        footY = groundY + 5;

        state = 0;
        stateTimer = 0;
        angle = 90;
        speed = 8;
        animation = -1979;              //No animation
        power = 0;
        kills = 0;
        hits = 0;
        jumps = 0;

        // The start point is half a tile right of and above the play area's corner.
        startX = Game.current.playArea.x + Gfx.tileSize / 2;
        startY = Game.current.playArea.y - Gfx.tileSize / 2;

        lifetime = 3000;

        Debug.log("Player.reset() - out");
    }

    final void setAnimation(int animNum) {

        //Restore positioning
        screenX = centerX;
        // Snaps the player back to its center and foot line with the fixed-point copies kept at 16
        // times the pixels, and stops any motion before the new animation runs.
        fixedX = screenX << 4;
        screenY = footY;
        fixedY = screenY << 4;

        //Stop any movement
        velocityX = 0;
        velocityY = 0;
        bounce = 0;
        
        animation = animNum;      
    }

    final void addVelocity(int amount) {
         // power never drops below zero, and any change flags the HUD for redraw.
         power += amount;

         if (power < 0) {
             power = 0;
         }

         Game.current.redrawHud = true;
    }

    final boolean isStill() {
        return (velocityX == 0 && velocityY == 0);
    }

/**
 * Description: Sets all movements as reset i.e. no movement required
 */
    final void clearInput() {
        fire = false;
        left = false;
        right = false;
        up = false;
        down = false;
        Game.clearKeys();
    }
    
    final int getKills() {
        return kills;
    }
    
    final void resetKills() {
        kills = 0;
    }
    
    final void setAngle(int shooterAngle) {
        
        // Angles outside 26 to 154 are ignored and leave the current aim.
        if (shooterAngle > 25 && shooterAngle < 155) {
            requestedAngle = shooterAngle;
            angle = shooterAngle;
            hasRequestedAngle = true;
        }
    }

    final int getLeft() {
        // Left edge of a tile-wide sprite centered on centerX.
        return centerX - (Gfx.tileSize >> 1);
    }
    
    final void render(Graphics g) {
    
        g.setClip(0, Game.current.playArea.top, Screen.width, Screen.height);

        int shakeY = footY - Gfx.tileSize / 2;
  
        //Shake the sprite while state 1 runs
        if (state == 1) {
            // stateTimer / 3 groups frames in threes: timers 6 to 8 and 12 to 14 lower the sprite
            // 1 pixel and 9 to 11 lower it 4.
            switch (stateTimer / 3) {
                case 2:
                case 4:
                    shakeY++;
                    break;
                case 3:
                    shakeY += 4;
                    break;
                default:
                    break;
            }
        }

        // The timer counts to 14 in state 1 and to 9 otherwise, then restarts at 0; only render
        // advances it.
        if (stateTimer < (state == 1 ? 14 : 9)) {
            ++stateTimer;
        } else {
            //Launch once state 1 has run its course
            if (state == 1) {
                kills++;
                ++hits;
                ++jumps;
                jumpAngle = this.angle;
                // Velocities are two fifths of the cosine and sine of the aim, negated, with
                // integer division truncating toward zero.
                velocityX = -(2 * FixedMath.cos(jumpAngle) / 5);
                velocityY = -(2 * FixedMath.sin(jumpAngle) / 5);
                state = 0;
                // The shake only moved shakeY; the flight starts from the foot line with fixedY
                // kept equal to screenY shifted by 4.
                screenY = footY;
                fixedY = screenY << 4;
                bounce = 2;
            }
            stateTimer = 0;
        }

        //Paint the player
        if (animation != -1979) {

            int halfSize = Gfx.tileSize / 2;
            int drawY = screenY - halfSize;
            // In state 1 the sprite is drawn at the shaken height instead of its screen position.
            if (state == 1) {
                drawY = shakeY;
            }
            
            final int
                    animId = Animations.frameFor(animation);
            final boolean
                    buffs =
                            animation >= 600 &&
                            animation < 700,
                    shield =
                            animation >= 700 &&
                            animation < 800,
                    upgrade =
                            animation >= 800 &&
                            animation < 900;
                           
            final Sprite sprite = Gfx.playerSprite;

            // Frame ids 901 and 902 are painted by Animations directly and skip the overlays
            // below.
            if (animId == 901) {
                Animations.paintSpecial(g, screenX - halfSize, drawY);
                return;
            }

            if (animId == 902) {
                Animations.paintSpecialAlt(g, screenX - halfSize, drawY);
                return;
            }


            sprite.setFrame(animId);
            sprite.setPosition(screenX - halfSize, drawY);
            sprite.paint(g);
          
            // Animation numbers 600 to 699 add the overlay sprite, 700 to 799 redraw frame 14 of
            // the player sprite on top, and 800 to 899 frame 12, all at the same position.
            if (buffs) {
                Sprite overlay = Gfx.overlaySprite;
                overlay.setPosition(screenX - halfSize, drawY);
                overlay.setFrame(0);
                overlay.paint(g);
            }
           
            if (shield) {
                sprite.setFrame(14);
                sprite.paint(g);
            }

            if (upgrade) {
                sprite.setFrame(12);
                sprite.paint(g);
            }
        }
    }
}
