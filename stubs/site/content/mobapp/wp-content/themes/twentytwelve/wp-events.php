{
 "Events": [
  {
   "events-title": "Events 1",
   "events-description": "<p>Events item 1. <a href=\"http://www.riverside-chapel.example/events-1\">Details</a></p>",
   "events-image-tile": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/events1-tile.png",
   "events-feature-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/events1.png",
   "events-date": "July 14, 2013"
  },
  {
   "events-title": "Events 2",
   "events-description": "<p>Events item 2. <a href=\"http://www.riverside-chapel.example/events-2\">Details</a></p>",
   "events-image-tile": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/events2-tile.png",
   "events-feature-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/events2.png",
   "events-date": "July 21, 2013"
  }
 ]
}
